/*
 * Implements ViewBinding with a LinearLayout root, which getRoot returns directly from the private
 * rootView field.
 */
package com.sysaza.mobile.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class LayoutRoomChatMsgHeadBinding implements ViewBinding {
  private LinearLayout rootView;

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
