/*
 * Maps the act_binding_third layout onto typed fields. inflate creates the tree, and bind checks
 * that the inner LinearLayout, the AppToolBar title bar, the wechat_item view and the has_bind_tv
 * text are all present before building the holder. A missing one stops binding with an exception
 * naming its ID, so a holder never carries a null field.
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

public final class ActBindingThirdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout constraint;

  @NonNull
  public final AppToolBar titleBar;

  /**
   * Bound as a plain View, so the layout may use any view class for wechat_item.
   */
  @NonNull
  public final View wechatItem;

  @NonNull
  public final TextView hasBindTv;

  private ActBindingThirdBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout constraint, @NonNull AppToolBar titleBar, @NonNull View wechatItem, @NonNull TextView hasBindTv) {
    this.rootView = rootView;
    this.constraint = constraint;
    this.titleBar = titleBar;
    this.wechatItem = wechatItem;
    this.hasBindTv = hasBindTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActBindingThirdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActBindingThirdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself; parent is used only for layout
    // parameters until the optional addView below.
    View root = inflater.inflate(R.layout.act_binding_third, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActBindingThirdBinding bind(@NonNull View rootView) {
    // Updated before every lookup, id names the failing view once control breaks out of the block.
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

      id = R.id.wechat_item;
      View wechatItem = ViewBindings.findChildViewById(rootView, id);
      if (wechatItem == null) {
        break missingId;
      }

      id = R.id.has_bind_tv;
      TextView hasBindTv = ViewBindings.findChildViewById(rootView, id);
      if (hasBindTv == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, matching getRoot's declared type.
      return new ActBindingThirdBinding((FrameLayout) rootView, constraint, titleBar, wechatItem, hasBindTv);
    }
    // Example: a layout lacking title_bar passes the constraint check, breaks at the second
    // lookup, and the message carries title_bar's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
