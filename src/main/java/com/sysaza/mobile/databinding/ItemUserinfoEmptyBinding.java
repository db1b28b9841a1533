/*
 * ViewBinding whose root is a plain View, returned by getRoot, with no child views.
 */
package com.sysaza.mobile.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ItemUserinfoEmptyBinding implements ViewBinding {
  private View rootView;

  @Override
  public View getRoot() {
    return rootView;
  }
}
