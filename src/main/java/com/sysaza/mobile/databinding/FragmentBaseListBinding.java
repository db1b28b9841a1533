/*
 * Holds a FrameLayout root view and hands it out through the ViewBinding getRoot contract.
 */
package com.sysaza.mobile.databinding;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class FragmentBaseListBinding implements ViewBinding {
  private FrameLayout rootView;

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
}
