/*
 * Implements ViewBinding with a LinearLayout root, returning the value stored in rootView from
 * getRoot.
 */
package com.sysaza.mobile.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class GuildCustomAttachPopupBinding implements ViewBinding {
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
