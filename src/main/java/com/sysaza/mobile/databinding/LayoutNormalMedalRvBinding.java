/*
 * Binds a ConstraintLayout root holding two RecyclerViews, a medal list and a tab list, into final
 * fields. inflate builds the tree detached, adds it to the parent only on request, and passes it
 * to bind. bind reuses the root as contentLayout, then looks up the two lists and throws with the
 * resource name of whichever id is missing first.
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

public final class LayoutNormalMedalRvBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root; bind casts the root into this field instead of looking it up.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView medalList;

  @NonNull
  public final RecyclerView tabList;

  private LayoutNormalMedalRvBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull RecyclerView medalList,
      @NonNull RecyclerView tabList) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.medalList = medalList;
    this.tabList = tabList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNormalMedalRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the parent supply layout params without
    // adding the view twice.
    View root = inflater.inflate(R.layout.layout_normal_medal_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNormalMedalRvBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error message.
    int id;
    missingId: {
      // This first step casts the root before any id is set; if the root is not a
      // ConstraintLayout, it throws ClassCastException, and id is never read.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // medal_list is checked before tab_list, so if both are missing, the message names
      // medal_list.
      id = R.id.medal_list;
      RecyclerView medalList = ViewBindings.findChildViewById(rootView, id);
      if (medalList == null) {
        break missingId;
      }

      id = R.id.tab_list;
      RecyclerView tabList = ViewBindings.findChildViewById(rootView, id);
      if (tabList == null) {
        break missingId;
      }

      return new LayoutNormalMedalRvBinding((ConstraintLayout) rootView, contentLayout, medalList,
          tabList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
