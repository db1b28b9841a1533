/*
 * Exposes its private ConstraintLayout field through getRoot, the only ViewBinding method it
 * implements, with no child view fields.
 */
package com.sysaza.mobile.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemBosomFriendDailyCheckBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
