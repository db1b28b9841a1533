/*
 * Turns the act_binding_phone layout into typed references to its seven required views: two
 * text-view buttons, the phone and code inputs, an exit view, a tips text and a phone-type text.
 * inflate creates the tree and hands its root to bind. bind resolves each ID in field order and
 * either builds the holder or throws with the first missing ID's name. The holder's fields are
 * final, so a binding stays tied to the one tree it was built from.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sysaza.mobile.R;

public final class ActBindingPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnBinderRequest;

  @NonNull
  public final TextView btnGetCode;

  @NonNull
  public final EditText phoneEt;

  @NonNull
  public final EditText codeEt;

  /**
   * Typed as plain View, so any view class under exit_fl satisfies the lookup; callers needing a
   * specific type must cast.
   */
  @NonNull
  public final View exitFl;

  @NonNull
  public final TextView tipsTv;

  @NonNull
  public final TextView tvPhoneType;

  private ActBindingPhoneBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBinderRequest, @NonNull TextView btnGetCode, @NonNull EditText phoneEt, @NonNull EditText codeEt, @NonNull View exitFl, @NonNull TextView tipsTv, @NonNull TextView tvPhoneType) {
    this.rootView = rootView;
    this.btnBinderRequest = btnBinderRequest;
    this.btnGetCode = btnGetCode;
    this.phoneEt = phoneEt;
    this.codeEt = codeEt;
    this.exitFl = exitFl;
    this.tipsTv = tipsTv;
    this.tvPhoneType = tvPhoneType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActBindingPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActBindingPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the result is the layout root itself, not parent; parent only
    // informs layout parameters.
    View root = inflater.inflate(R.layout.act_binding_phone, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActBindingPhoneBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID here first, so a break leaves id pointing at the view that was
    // absent.
    int id;
    missingId: {
      id = R.id.btn_binder_request;
      TextView btnBinderRequest = ViewBindings.findChildViewById(rootView, id);
      if (btnBinderRequest == null) {
        break missingId;
      }

      id = R.id.btn_get_code;
      TextView btnGetCode = ViewBindings.findChildViewById(rootView, id);
      if (btnGetCode == null) {
        break missingId;
      }

      id = R.id.phone_et;
      EditText phoneEt = ViewBindings.findChildViewById(rootView, id);
      if (phoneEt == null) {
        break missingId;
      }

      id = R.id.code_et;
      EditText codeEt = ViewBindings.findChildViewById(rootView, id);
      if (codeEt == null) {
        break missingId;
      }

      id = R.id.exit_fl;
      View exitFl = ViewBindings.findChildViewById(rootView, id);
      if (exitFl == null) {
        break missingId;
      }

      id = R.id.tips_tv;
      TextView tipsTv = ViewBindings.findChildViewById(rootView, id);
      if (tipsTv == null) {
        break missingId;
      }

      id = R.id.tv_phone_type;
      TextView tvPhoneType = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneType == null) {
        break missingId;
      }

      // All seven views were found; the root must be a LinearLayout for this cast to succeed.
      return new ActBindingPhoneBinding((LinearLayout) rootView, btnBinderRequest, btnGetCode, phoneEt, codeEt, exitFl, tipsTv, tvPhoneType);
    }
    // Example: with phone_et missing, the first two lookups pass, the third breaks, and the
    // message names R.id.phone_et.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
