/*
 * ViewBinding holding just a RelativeLayout root, returned by getRoot, with no child view fields.
 */
package com.sysaza.mobile.databinding;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class ItemUserGiftRecordListBinding implements ViewBinding {
  private RelativeLayout rootView;

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
