/*
 * Implements ViewBinding by returning the LinearLayout kept in its private rootView field.
 */
package com.sysaza.mobile.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class LayoutOkDialogBigTipBinding implements ViewBinding {
  private LinearLayout rootView;

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
