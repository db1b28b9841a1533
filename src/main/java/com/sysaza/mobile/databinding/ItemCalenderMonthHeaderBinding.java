/*
 * The binding root is a TextView: getRoot returns the one private TextView field, and there are no
 * child fields.
 */
package com.sysaza.mobile.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemCalenderMonthHeaderBinding implements ViewBinding {
  @NonNull
  private TextView rootView;

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }
}
