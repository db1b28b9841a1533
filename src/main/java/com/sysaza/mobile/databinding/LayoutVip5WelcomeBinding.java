/*
 * Returns the rootView field from getRoot as this view binding's FrameLayout root.
 */
package com.sysaza.mobile.databinding;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class LayoutVip5WelcomeBinding implements ViewBinding {
  private FrameLayout rootView;

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
}
