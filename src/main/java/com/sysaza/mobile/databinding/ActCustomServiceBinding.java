/*
 * Binds the act_custom_service layout. inflate creates it, and bind finds the inner LinearLayout,
 * the AppToolBar title bar and the two text views tv_public and tv_wechat. bind then returns a
 * holder or throws on the first ID not found. The fields are final and non-null once construction
 * succeeds.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sysaza.mobile.R;
import com.sysaza.mobile.view.juxiao.AppToolBar;

public final class ActCustomServiceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout constraint;

  @NonNull
  public final AppToolBar titleBar;

  @NonNull
  public final TextView tvPublic;

  @NonNull
  public final TextView tvWechat;

  private ActCustomServiceBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout constraint, @NonNull AppToolBar titleBar, @NonNull TextView tvPublic, @NonNull TextView tvWechat) {
    this.rootView = rootView;
    this.constraint = constraint;
    this.titleBar = titleBar;
    this.tvPublic = tvPublic;
    this.tvWechat = tvWechat;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActCustomServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActCustomServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so bind gets the layout root; attaching to a non-null parent is
    // done by hand afterwards when asked.
    View root = inflater.inflate(R.layout.act_custom_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActCustomServiceBinding bind(@NonNull View rootView) {
    // Lookups run in a fixed order and each records its ID here, so only the first absent view is
    // reported even if several are missing.
    int id;
    missingId: {
      id = R.id.constraint;
      LinearLayout constraint = ViewBindings.findChildViewById(rootView, id);
      if (constraint == null) {
        break missingId;
      }

      id = R.id.title_bar;
      AppToolBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_public;
      TextView tvPublic = ViewBindings.findChildViewById(rootView, id);
      if (tvPublic == null) {
        break missingId;
      }

      id = R.id.tv_wechat;
      TextView tvWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvWechat == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root is assumed to be a FrameLayout.
      return new ActCustomServiceBinding((FrameLayout) rootView, constraint, titleBar, tvPublic, tvWechat);
    }
    // Example: if tv_public and tv_wechat are both absent, id stops at R.id.tv_public and only
    // that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
