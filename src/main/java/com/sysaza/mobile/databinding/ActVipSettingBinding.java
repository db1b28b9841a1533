/*
 * Binds the act_vip_setting layout. bind finds the toolbar by the appToolBar id and the list by
 * the settingList id, and throws an exception naming the missing id's resource if either one is
 * absent. The inflate overloads inflate the layout and pass its root to bind. The root is cast to
 * ConstraintLayout and kept as both rootView and containerLayout.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysaza.mobile.R;
import com.sysaza.mobile.view.juxiao.AppToolBar;

public final class ActVipSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final RecyclerView settingList;

  /**
   * Filled from the view whose id is appToolBar.
   */
  @NonNull
  public final AppToolBar toolBar;

  private ActVipSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerLayout, @NonNull RecyclerView settingList,
      @NonNull AppToolBar toolBar) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.settingList = settingList;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActVipSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActVipSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the layout's own root comes back. A given parent only
    // supplies layout params; attaching happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.act_vip_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActVipSettingBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    // Looks up the toolbar first, then the list. The first null breaks out of the block with id
    // still naming that view.
    missingId: {
      id = R.id.appToolBar;
      AppToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // The root doubles as the container. This cast throws if the root is of another type.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.settingList;
      RecyclerView settingList = ViewBindings.findChildViewById(rootView, id);
      if (settingList == null) {
        break missingId;
      }

      // Reached only when both lookups have found their views.
      return new ActVipSettingBinding((ConstraintLayout) rootView, containerLayout, settingList,
          toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
