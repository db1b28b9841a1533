/*
 * Holds a SmartRefreshLayout root view and returns it through getRoot to satisfy the ViewBinding
 * interface.
 */
package com.sysaza.mobile.databinding;

import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentBlackListBinding implements ViewBinding {
  private SmartRefreshLayout rootView;

  @Override
  public SmartRefreshLayout getRoot() {
    return rootView;
  }
}
