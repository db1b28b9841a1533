/*
 * Binds the dynamic reply layout. inflate builds the tree from R.layout.layout_dynamic_reply, and
 * bind resolves each required child by ID before returning final, non-null references to the edit
 * field, list, refresh layout, toolbar and surrounding layouts. Lookups run in a fixed order and
 * stop at the first missing ID, which is reported by resource name in a NullPointerException. The
 * root must be a ConstraintLayout and is exposed both through getRoot and as contentLayout.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysaza.mobile.R;
import com.sysaza.mobile.view.at_user_helper.SelectionEditText;
import com.sysaza.mobile.view.juxiao.AppToolBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class LayoutDynamicReplyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound to ID badge_text, which bind searches first.
   */
  @NonNull
  public final TextView textOne;

  /**
   * SelectionEditText bound to ID edit_text.
   */
  @NonNull
  public final SelectionEditText editText;

  /**
   * Typed as a plain View, so a widget of any class carrying ID divider_7 satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout layoutOne;

  /**
   * Bound to header_inner_layout; the name layoutTwo does not reflect the ID.
   */
  @NonNull
  public final ConstraintLayout layoutTwo;

  /**
   * The same object as rootView, taken from the root cast in bind.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final AppToolBar toolBar;

  @NonNull
  public final TextView textTwo;

  /**
   * Reachable only through bind, so every argument has already been checked for null.
   */
  private LayoutDynamicReplyBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textOne,
      @NonNull SelectionEditText editText, @NonNull View divider, @NonNull ConstraintLayout layoutOne,
      @NonNull ConstraintLayout layoutTwo, @NonNull ConstraintLayout contentLayout,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull AppToolBar toolBar, @NonNull TextView textTwo) {
    this.rootView = rootView;
    this.textOne = textOne;
    this.editText = editText;
    this.divider = divider;
    this.layoutOne = layoutOne;
    this.layoutTwo = layoutTwo;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.toolBar = toolBar;
    this.textTwo = textTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; the caller places getRoot into a hierarchy.
   */
  @NonNull
  public static LayoutDynamicReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDynamicReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root. Attaching, when asked for,
    // is a separate addView.
    View root = inflater.inflate(R.layout.layout_dynamic_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup stores its ID in id first, so breaking out of the labeled block leaves id naming
   * the view that was not found.
   */
  @NonNull
  public static LayoutDynamicReplyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.badge_text;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.edit_text;
      SelectionEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.divider_7;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.layout_one_2;
      ConstraintLayout layoutOne = ViewBindings.findChildViewById(rootView, id);
      if (layoutOne == null) {
        break missingId;
      }

      id = R.id.header_inner_layout;
      ConstraintLayout layoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (layoutTwo == null) {
        break missingId;
      }

      // The cast runs only after five lookups have succeeded, so a root of the wrong type fails
      // with ClassCastException only once those views exist.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.second_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // R.id values are shared across layouts; the lookup is scoped to this tree, so the same ID
      // in another layout does not interfere.
      id = R.id.refresh_layout_6;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tool_bar_3;
      AppToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.text_two_4;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded.
      return new LayoutDynamicReplyBinding((ConstraintLayout) rootView, textOne, editText, divider,
          layoutOne, layoutTwo, contentLayout, recyclerView, refreshLayout, toolBar, textTwo);
    }
    // For example, if tool_bar_3 is absent, badge_text through refresh_layout_6 have been found,
    // text_two_4 is never searched, and the message names tool_bar_3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
