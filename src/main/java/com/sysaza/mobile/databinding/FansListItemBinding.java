/*
 * Implements ViewBinding with just a ConstraintLayout root field, which getRoot hands back as is.
 */
package com.sysaza.mobile.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FansListItemBinding implements ViewBinding {
  private ConstraintLayout rootView;

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
