/*
 * Exposes a FrameLayout through the ViewBinding contract, with getRoot returning the rootView
 * field.
 */
package com.sysaza.mobile.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutBrvahQuickViewLoadMoreBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
