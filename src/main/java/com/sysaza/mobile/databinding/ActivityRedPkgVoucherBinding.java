/*
 * Binds the activity_red_pkg_voucher layout: a ConstraintLayout root holding a back image, a
 * header image, a tab strip, a title and a ViewPager2. The inflate overloads inflate the layout
 * and give its root to bind. bind finds backImage, headImage, the tab strip, titleText and
 * viewPager2 by id in that order, casting the root after the first lookup. At the first missing
 * view, it throws a NullPointerException naming that id. The root is kept as both rootView and
 * containerLayout.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.sysaza.mobile.R;

public final class ActivityRedPkgVoucherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backImage;

  /**
   * The same object as rootView; bind passes the root for both.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final AppCompatImageView headImage;

  /**
   * Filled from the view whose id is voucherTabLayout.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView titleText;

  /**
   * A ViewPager2, not the older ViewPager used by other bindings, so code driving it must use the
   * ViewPager2 API.
   */
  @NonNull
  public final ViewPager2 viewPager2;

  private ActivityRedPkgVoucherBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backImage, @NonNull ConstraintLayout containerLayout,
      @NonNull AppCompatImageView headImage, @NonNull TabLayout tabLayout,
      @NonNull TextView titleText, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.containerLayout = containerLayout;
    this.headImage = headImage;
    this.tabLayout = tabLayout;
    this.titleText = titleText;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRedPkgVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRedPkgVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the inflated root comes back instead of the parent. The
    // parent, if any, supplies layout params, and attaching follows below only on request.
    View root = inflater.inflate(R.layout.activity_red_pkg_voucher, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, in which case parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRedPkgVoucherBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    missingId: {
      // backImage is looked up before the root cast. If it is missing, the error names
      // R.id.backImage regardless of the root's type.
      id = R.id.backImage;
      AppCompatImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      // No lookup happens here: the root is the container. The cast throws if the root is not a
      // ConstraintLayout.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.headImage;
      AppCompatImageView headImage = ViewBindings.findChildViewById(rootView, id);
      if (headImage == null) {
        break missingId;
      }

      // If the back image and the header image are found but this lookup is not, the block exits
      // with id equal to R.id.voucherTabLayout, and the message names that resource.
      id = R.id.voucherTabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // Reached only when all five lookups have returned a view.
      return new ActivityRedPkgVoucherBinding((ConstraintLayout) rootView, backImage,
          containerLayout, headImage, tabLayout, titleText, viewPager2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
