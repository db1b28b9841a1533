/*
 * ViewBinding holding only a LinearLayout root, which getRoot returns as stored, with no factory
 * methods.
 */
package com.sysaza.mobile.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class DialogVoiceSeekBinding implements ViewBinding {
  private LinearLayout rootView;

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
