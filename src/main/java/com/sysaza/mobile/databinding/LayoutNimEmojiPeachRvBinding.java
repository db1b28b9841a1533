/*
 * Implements ViewBinding by returning the RecyclerView held in its private rootView field from
 * getRoot.
 */
package com.sysaza.mobile.databinding;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class LayoutNimEmojiPeachRvBinding implements ViewBinding {
  private RecyclerView rootView;

  @Override
  public RecyclerView getRoot() {
    return rootView;
  }
}
