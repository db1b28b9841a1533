/*
 * Binds the layout_ait_friend layout, whose layout and ids come from the imported R class, to
 * typed fields for a toolbar, a search field, a SmartRefreshLayout and a RecyclerView. inflate
 * builds the tree and passes it to bind. bind casts the root, looks up the four required children
 * in order, and either builds the binding or throws, naming the first id that is absent.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.nim.uikit.R;
import com.sysaza.mobile.view.juxiao.AppToolBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class LayoutAitFriendBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * The root itself, cast once and stored here as well as in rootView.
   */
  public final ConstraintLayout consRoot;

  public final RecyclerView recyclerView;

  /**
   * Found by R.id.search_input.
   */
  public final EditText search;

  /**
   * Found by R.id.refresh_layout_three.
   */
  public final SmartRefreshLayout smartRefreshLayout;

  public final AppToolBar toolbar;

  private LayoutAitFriendBinding(ConstraintLayout rootView,
      ConstraintLayout consRoot, RecyclerView recyclerView,
      EditText search, SmartRefreshLayout smartRefreshLayout,
      AppToolBar toolbar) {
    this.rootView = rootView;
    this.consRoot = consRoot;
    this.recyclerView = recyclerView;
    this.search = search;
    this.smartRefreshLayout = smartRefreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so no addView is attempted.
   */
  public static LayoutAitFriendBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutAitFriendBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching still gives the root the parent's layout params and returns the
    // root itself, which bind needs. parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.layout_ait_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutAitFriendBinding bind(View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even when all the children exist.
      ConstraintLayout consRoot = (ConstraintLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_input;
      EditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.refresh_layout_three;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      AppToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all four lookups are non-null.
      return new LayoutAitFriendBinding((ConstraintLayout) rootView, consRoot, recyclerView, search,
          smartRefreshLayout, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
