/*
 * ViewBinding exposing only a FrameLayout root through getRoot, with no child view fields.
 */
package com.sysaza.mobile.databinding;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class ItemMeMainGiftBinding implements ViewBinding {
  private FrameLayout rootView;

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
}
