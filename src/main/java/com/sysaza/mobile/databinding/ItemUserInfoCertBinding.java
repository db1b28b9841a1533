/*
 * Binds the item_user_info_cert layout from the app's R class: a ConstraintLayout root holding an
 * icon and a text view. inflate builds the view tree and passes it to bind, which finds both
 * children by ID and stores them through the private constructor; a missing child throws
 * NullPointerException naming its resource.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sysaza.mobile.R;

public final class ItemUserInfoCertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView certIcon;

  @NonNull
  public final TextView certText;

  private ItemUserInfoCertBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView certIcon, @NonNull TextView certText) {
    this.rootView = rootView;
    this.certIcon = certIcon;
    this.certText = certText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserInfoCertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and adding the view afterward means bind always receives the
    // inflated root rather than the parent; calling with attachToParent true and a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_user_info_cert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserInfoCertBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // For example, if cert_icon_2 is found but cert_text is not, id holds R.id.cert_text when the
    // block exits.
    missingId: {
      id = R.id.cert_icon_2;
      AppCompatImageView certIcon = ViewBindings.findChildViewById(rootView, id);
      if (certIcon == null) {
        break missingId;
      }

      id = R.id.cert_text;
      TextView certText = ViewBindings.findChildViewById(rootView, id);
      if (certText == null) {
        break missingId;
      }

      return new ItemUserInfoCertBinding((ConstraintLayout) rootView, certIcon, certText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
