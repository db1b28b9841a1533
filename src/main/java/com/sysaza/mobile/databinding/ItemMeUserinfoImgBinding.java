/*
 * ViewBinding whose root is a RoundedImageView, returned by getRoot; there are no child views or
 * factory methods.
 */
package com.sysaza.mobile.databinding;

import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemMeUserinfoImgBinding implements ViewBinding {
  private RoundedImageView rootView;

  @Override
  public RoundedImageView getRoot() {
    return rootView;
  }
}
