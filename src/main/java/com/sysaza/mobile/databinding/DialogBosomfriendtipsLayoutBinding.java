package com.sysaza.mobile.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Has no inflate or bind method, and nothing here ever sets the root.
 */
public final class DialogBosomfriendtipsLayoutBinding implements ViewBinding {
  // Never assigned in this class, so getRoot() returns null.
  private ConstraintLayout rootView;

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
