/*
 * Implements ViewBinding with just a private ConstraintLayout root field, returned by getRoot; it
 * exposes no child views or factory methods.
 */
package com.sysaza.mobile.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * 知己抽奖
 */
public final class LayoutItemBosomFriendDrawBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
