/*
 * Implements ViewBinding by returning the RelativeLayout held in its private rootView field from
 * getRoot.
 */
package com.sysaza.mobile.databinding;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class LayoutPicLoginDialogBinding implements ViewBinding {
  private RelativeLayout rootView;

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
