/*
 * Binds the activity_list_attention layout: a ConstraintLayout root holding a list, a
 * SmartRefreshLayout and a toolbar. The inflate overloads inflate the layout and pass its root to
 * bind. bind keeps the root as both rootView and containerLayout, then looks up the three children
 * by id. It throws a NullPointerException naming the first one not found.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityListAttentionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, not a separate child view.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final RecyclerView listView;

  /**
   * Filled from the view whose id is attentionRefreshLayout.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final AppToolBar toolBar;

  private ActivityListAttentionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerLayout, @NonNull RecyclerView listView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull AppToolBar toolBar) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.listView = listView;
    this.refreshLayout = refreshLayout;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListAttentionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListAttentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the layout's own root is returned. When attachToParent is
    // true, the root is added to a parent that must be non-null.
    View root = inflater.inflate(R.layout.activity_list_attention, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListAttentionBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type fails with ClassCastException
      // first.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      // The list's id comes from the NIM UIKit resources.
      id = com.netease.nim.uikit.R.id.recyclerView;
      // Stored in the listView field even though its id is recyclerView. It must be a
      // RecyclerView, or the assignment throws ClassCastException.
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.attentionRefreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.toolBar;
      AppToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // Reached only when the list, the refresh layout and the toolbar were all found.
      return new ActivityListAttentionBinding((ConstraintLayout) rootView, containerLayout,
          listView, refreshLayout, toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
