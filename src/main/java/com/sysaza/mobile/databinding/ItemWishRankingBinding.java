/*
 * ViewBinding exposing only a ConstraintLayout root through getRoot, with no child view fields or
 * bind method.
 */
package com.sysaza.mobile.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemWishRankingBinding implements ViewBinding {
  private ConstraintLayout rootView;

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
