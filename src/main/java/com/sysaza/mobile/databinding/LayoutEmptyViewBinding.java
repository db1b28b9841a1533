/*
 * Exposes a LinearLayout root via getRoot to meet ViewBinding; it has no child view fields.
 */
package com.sysaza.mobile.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class LayoutEmptyViewBinding implements ViewBinding {
  private LinearLayout rootView;

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
