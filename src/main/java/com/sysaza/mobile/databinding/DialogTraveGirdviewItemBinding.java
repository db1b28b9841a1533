/*
 * Implements ViewBinding with a LinearLayout root field that getRoot returns unchanged; no inflate
 * or bind is defined.
 */
package com.sysaza.mobile.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class DialogTraveGirdviewItemBinding implements ViewBinding {
  private LinearLayout rootView;

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
