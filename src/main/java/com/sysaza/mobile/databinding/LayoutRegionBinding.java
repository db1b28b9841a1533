/*
 * Gives typed access to the region layout: a ConstraintLayout root with a RecyclerView and an
 * AppToolBar. Both inflate overloads end in bind, which builds the binding only once both children
 * are found.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysaza.mobile.R;
import com.sysaza.mobile.view.juxiao.AppToolBar;

public final class LayoutRegionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root itself, so it equals getRoot().
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * Bound from id recycler_view, not a region-named id.
   */
  @NonNull
  public final RecyclerView regionList;

  @NonNull
  public final AppToolBar toolBar;

  private LayoutRegionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull RecyclerView regionList,
      @NonNull AppToolBar toolBar) {
    this.rootView = rootView;
    this.container = container;
    this.regionList = regionList;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRegionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached only via addView when attachToParent is true, so parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.layout_region, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRegionBinding bind(@NonNull View rootView) {
    // Every required child view must be present; otherwise the missing id is reported.
    int id;
    missingId: {
      // The cast runs first, so a root of another type fails with ClassCastException before any id
      // is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // id is set before each lookup, so a break leaves it naming the missing view. recycler_view
      // is checked before tool_bar, so if both are missing only recycler_view is reported.
      id = R.id.recycler_view;
      RecyclerView regionList = ViewBindings.findChildViewById(rootView, id);
      if (regionList == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      AppToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      return new LayoutRegionBinding((ConstraintLayout) rootView, container, regionList, toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
