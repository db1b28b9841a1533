/*
 * Implements ViewBinding with one ConstraintLayout field, which getRoot returns as stored; the
 * class has no inflate or bind method.
 */
package com.sysaza.mobile.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DialogRoomTimetravelPublicgiftMylistItemBinding implements ViewBinding {
  private ConstraintLayout rootView;

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
