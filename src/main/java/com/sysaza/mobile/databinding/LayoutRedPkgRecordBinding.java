/*
 * Gives typed access to the red-packet record layout: a ConstraintLayout root with a back icon, a
 * TabLayout, a divider and a ViewPager2. Both inflate overloads end in bind, which finds the
 * children in field order and builds the binding only when none is missing.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.sysaza.mobile.R;

public final class LayoutRedPkgRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backIcon;

  /**
   * The root itself, not a looked-up child, so it equals getRoot().
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final View divider;

  /**
   * Bound from id vp_gift; a missing pager is reported under that id.
   */
  @NonNull
  public final ViewPager2 pager;

  private LayoutRedPkgRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backIcon, @NonNull ConstraintLayout container,
      @NonNull TabLayout tabLayout, @NonNull View divider, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.container = container;
    this.tabLayout = tabLayout;
    this.divider = divider;
    this.pager = pager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRedPkgRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached root: null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRedPkgRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_red_pkg_record, parent, false);
    // The root is attached only here; attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRedPkgRecordBinding bind(@NonNull View rootView) {
    // Every required child view must be present; otherwise the missing id is reported.
    int id;
    missingId: {
      AppCompatImageView backIcon = ViewBindings.findChildViewById(rootView, R.id.back_icon);
      if (backIcon == null) {
        id = R.id.back_icon;
        break missingId;
      }

      // The cast follows the back_icon lookup, so a missing back icon is reported before a wrong
      // root type is detected.
      ConstraintLayout container = (ConstraintLayout) rootView;

      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, R.id.tab_layout);
      if (tabLayout == null) {
        id = R.id.tab_layout;
        break missingId;
      }

      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
      if (divider == null) {
        id = R.id.divider;
        break missingId;
      }

      // ViewPager2 and TabLayout are only found here; linking tabs to pages is left to callers.
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, R.id.vp_gift);
      if (pager == null) {
        id = R.id.vp_gift;
        break missingId;
      }

      return new LayoutRedPkgRecordBinding((ConstraintLayout) rootView, backIcon, container,
          tabLayout, divider, pager);
    }
    // A missing tab_layout gives a message ending in ":id/tab_layout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
