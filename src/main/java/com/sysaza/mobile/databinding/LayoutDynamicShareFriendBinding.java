/*
 * Binds a layout that holds a search input, three recycler views and three refresh layouts, plus a
 * divider, two texts and a toolbar. inflate builds R.layout.layout_dynamic_share_friend, and bind
 * resolves each child by ID in a fixed order. The layout and ID constants come from the R class
 * imported above. A binding is created only when every child is found; otherwise a
 * NullPointerException names the first missing ID. The ConstraintLayout root is exposed through
 * getRoot and doubles as contentLayout.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.nim.uikit.R;
import com.sysaza.mobile.view.juxiao.AppToolBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class LayoutDynamicShareFriendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound to divider_4 as a plain View, so no particular widget class is required.
   */
  @NonNull
  public final View divider;

  /**
   * The root itself, assigned from a cast rather than an ID lookup.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * recyclerViewOne and refreshLayoutOne are bound to recycler_view_one and refresh_layout_one.
   */
  @NonNull
  public final RecyclerView recyclerViewOne;

  @NonNull
  public final SmartRefreshLayout refreshLayoutOne;

  @NonNull
  public final TextView textOne;

  /**
   * Bound to the ID spelled recyclerView, not a numbered snake_case ID.
   */
  @NonNull
  public final RecyclerView recyclerViewTwo;

  /**
   * Bound to search_input.
   */
  @NonNull
  public final EditText editText;

  /**
   * recyclerViewThree, refreshLayoutTwo and refreshLayoutThree use the IDs recycler_view_three,
   * refresh_layout_two and refresh_layout_three.
   */
  @NonNull
  public final RecyclerView recyclerViewThree;

  @NonNull
  public final SmartRefreshLayout refreshLayoutTwo;

  @NonNull
  public final SmartRefreshLayout refreshLayoutThree;

  /**
   * Bound to title_text_15.
   */
  @NonNull
  public final TextView textTwo;

  /**
   * Bound to tool_bar, the final lookup in bind.
   */
  @NonNull
  public final AppToolBar toolBar;

  /**
   * Private; bind is the only caller, and it passes only views it has already found.
   */
  private LayoutDynamicShareFriendBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull ConstraintLayout contentLayout,
      @NonNull RecyclerView recyclerViewOne, @NonNull SmartRefreshLayout refreshLayoutOne,
      @NonNull TextView textOne, @NonNull RecyclerView recyclerViewTwo, @NonNull EditText editText,
      @NonNull RecyclerView recyclerViewThree, @NonNull SmartRefreshLayout refreshLayoutTwo,
      @NonNull SmartRefreshLayout refreshLayoutThree, @NonNull TextView textTwo,
      @NonNull AppToolBar toolBar) {
    this.rootView = rootView;
    this.divider = divider;
    this.contentLayout = contentLayout;
    this.recyclerViewOne = recyclerViewOne;
    this.refreshLayoutOne = refreshLayoutOne;
    this.textOne = textOne;
    this.recyclerViewTwo = recyclerViewTwo;
    this.editText = editText;
    this.recyclerViewThree = recyclerViewThree;
    this.refreshLayoutTwo = refreshLayoutTwo;
    this.refreshLayoutThree = refreshLayoutThree;
    this.textTwo = textTwo;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attachment, leaving placement to the caller.
   */
  @NonNull
  public static LayoutDynamicShareFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDynamicShareFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root. Attaching happens through
    // addView only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_dynamic_share_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is updated before every lookup, so after a break it names the view that was not found. The
   * remaining lookups do not run.
   */
  @NonNull
  public static LayoutDynamicShareFriendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.divider_4;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root cast follows the first lookup, so a root that is not a ConstraintLayout fails
      // with ClassCastException only if divider_4 exists.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.recycler_view_one;
      RecyclerView recyclerViewOne = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewOne == null) {
        break missingId;
      }

      id = R.id.refresh_layout_one;
      SmartRefreshLayout refreshLayoutOne = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayoutOne == null) {
        break missingId;
      }

      id = R.id.text_one_2;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      // The ID must match the camel-case resource name exactly; the other IDs here are snake_case.
      id = R.id.recyclerView;
      RecyclerView recyclerViewTwo = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTwo == null) {
        break missingId;
      }

      id = R.id.search_input;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.recycler_view_three;
      RecyclerView recyclerViewThree = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewThree == null) {
        break missingId;
      }

      id = R.id.refresh_layout_two;
      SmartRefreshLayout refreshLayoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayoutTwo == null) {
        break missingId;
      }

      id = R.id.refresh_layout_three;
      SmartRefreshLayout refreshLayoutThree = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayoutThree == null) {
        break missingId;
      }

      id = R.id.title_text_15;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      AppToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // Reached only when all twelve ID lookups returned non-null.
      return new LayoutDynamicShareFriendBinding((ConstraintLayout) rootView, divider, contentLayout,
          recyclerViewOne, refreshLayoutOne, textOne, recyclerViewTwo, editText, recyclerViewThree,
          refreshLayoutTwo, refreshLayoutThree, textTwo, toolBar);
    }
    // For example, if search_input is missing, id holds that ID, recycler_view_three onward is
    // never searched, and the message reads "Missing required view with ID: " followed by the
    // package-qualified name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
