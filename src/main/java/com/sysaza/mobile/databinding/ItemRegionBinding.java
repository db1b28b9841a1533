/*
 * ViewBinding exposing only a RelativeLayout root through getRoot, with no child view fields.
 */
package com.sysaza.mobile.databinding;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class ItemRegionBinding implements ViewBinding {
  private RelativeLayout rootView;

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
