/*
 * Exposes a FrameLayout as the binding's root through getRoot; no child views are bound.
 */
package com.sysaza.mobile.databinding;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class LayoutBosomFriendCheckFailedDialogBinding implements ViewBinding {
  private FrameLayout rootView;

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
}
