/*
 * Holds one ConstraintLayout field and returns it from getRoot, the only ViewBinding method.
 */
package com.sysaza.mobile.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DialogMusicDelBinding implements ViewBinding {
  private ConstraintLayout rootView;

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
