/*
 * Minimal ViewBinding whose getRoot returns the RelativeLayout held in its single private field,
 * rootView.
 */
package com.sysaza.mobile.databinding;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class LayoutGiftEffectHomeBinding implements ViewBinding {
  private RelativeLayout rootView;

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
