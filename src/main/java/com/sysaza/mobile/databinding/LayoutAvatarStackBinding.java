/*
 * A binding whose root, returned by getRoot, is a RecyclerView; it binds no child views to fields.
 */
package com.sysaza.mobile.databinding;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class LayoutAvatarStackBinding implements ViewBinding {
  private RecyclerView rootView;

  @Override
  public RecyclerView getRoot() {
    return rootView;
  }
}
