/*
 * Implements ViewBinding around a single private FrameLayout field, which getRoot returns typed as
 * FrameLayout rather than View.
 */
package com.sysaza.mobile.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemCalenderDayBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
