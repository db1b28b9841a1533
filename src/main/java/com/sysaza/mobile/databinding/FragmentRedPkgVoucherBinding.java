/*
 * Binds the fragment_red_pkg_voucher layout: a constraint Group, a close image, a RecyclerView,
 * shape-styled text and background views, a SmartRefreshLayout, and two text views under a
 * ConstraintLayout root. inflate creates the tree unattached, adds it to parent on request, and
 * calls bind. bind resolves all eight children in a fixed order and builds the binding only when
 * every one is present, otherwise throwing with the first missing id.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.hjq.shape.view.ShapeView;
import com.sysaza.mobile.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentRedPkgVoucherBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group is a helper that controls visibility for the views it references, so
   * changes made through it affect those views together.
   */
  public final Group group;

  public final AppCompatImageView closeImage;

  public final RecyclerView recyclerView;

  public final ShapeTextView actionText;

  public final ShapeView backgroundView;

  public final SmartRefreshLayout refreshLayout;

  public final AppCompatTextView titleText;

  public final AppCompatTextView amountText;

  private FragmentRedPkgVoucherBinding(ConstraintLayout rootView, Group group,
      AppCompatImageView closeImage, RecyclerView recyclerView, ShapeTextView actionText,
      ShapeView backgroundView, SmartRefreshLayout refreshLayout, AppCompatTextView titleText,
      AppCompatTextView amountText) {
    this.rootView = rootView;
    this.group = group;
    this.closeImage = closeImage;
    this.recyclerView = recyclerView;
    this.actionText = actionText;
    this.backgroundView = backgroundView;
    this.refreshLayout = refreshLayout;
    this.titleText = titleText;
    this.amountText = amountText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRedPkgVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is the layout's top view and not parent.
    View root = inflater.inflate(R.layout.fragment_red_pkg_voucher, parent, false);
    // With attachToParent true, a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRedPkgVoucherBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // Each lookup sets id before searching, so a null result breaks out with the failing id ready
    // for the message. For example, if close_image_4 is absent, the Group lookup succeeds, id
    // becomes close_image_4, and that name is reported.
    missingId: {
      id = R.id.ck_group_two;
      // Group is found by id like any other child, so it must be declared in the layout.
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.close_image_4;
      AppCompatImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.contacts_list;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.action_text;
      ShapeTextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.background_view;
      ShapeView backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.refresh_layout_5;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.title_text_18;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.amount_text_4;
      AppCompatTextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      // Reached only after all eight lookups; the cast requires a ConstraintLayout root.
      return new FragmentRedPkgVoucherBinding((ConstraintLayout) rootView, group, closeImage,
          recyclerView, actionText, backgroundView, refreshLayout, titleText, amountText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
