/*
 * Holds typed references to the children of a ConstraintLayout: two Groups, two TextViews, a
 * RecyclerView and a BannerViewPager of UserMedal.GloryMedal. It has no inflate method and is made
 * by bind on a view already in a tree, as LayoutUserBadgeWallBinding does with its header child.
 * bind checks the six IDs in order and throws NullPointerException naming the first one missing.
 */
package com.sysaza.mobile.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysaza.base.core.bean.medal.UserMedal;
import com.sysaza.mobile.R;
import com.zhpan.bannerview.BannerViewPager;

/** Binding for layout_user_badge_wall_header, included by layout_user_badge_wall. */
public final class LayoutUserBadgeWallHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group sets the visibility of all the views it references together, so one
   * call on honorGp shows or hides that whole set.
   */
  @NonNull
  public final Group honorGp;

  @NonNull
  public final TextView honorTv;

  /**
   * The type argument is erased at runtime, so bind only checks that the view is a
   * BannerViewPager, not what items it holds.
   */
  @NonNull
  public final BannerViewPager<UserMedal.GloryMedal> badgeBanner;

  /**
   * Works like honorGp: changing its visibility changes the visibility of every view it
   * references.
   */
  @NonNull
  public final Group wearGp;

  @NonNull
  public final RecyclerView wearRv;

  @NonNull
  public final TextView rememberTv;

  private LayoutUserBadgeWallHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group honorGp, @NonNull TextView honorTv,
      @NonNull BannerViewPager<UserMedal.GloryMedal> badgeBanner, @NonNull Group wearGp,
      @NonNull RecyclerView wearRv, @NonNull TextView rememberTv) {
    this.rootView = rootView;
    this.honorGp = honorGp;
    this.honorTv = honorTv;
    this.badgeBanner = badgeBanner;
    this.wearGp = wearGp;
    this.wearRv = wearRv;
    this.rememberTv = rememberTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a ConstraintLayout with all six children below it, since the root itself is
   * never searched.
   */
  @NonNull
  public static LayoutUserBadgeWallHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.honorGp;
      Group honorGp = ViewBindings.findChildViewById(rootView, id);
      if (honorGp == null) {
        break missingId;
      }

      id = R.id.honorTv;
      TextView honorTv = ViewBindings.findChildViewById(rootView, id);
      if (honorTv == null) {
        break missingId;
      }

      id = R.id.badgeBanner;
      BannerViewPager<UserMedal.GloryMedal> badgeBanner = ViewBindings.findChildViewById(rootView, id);
      if (badgeBanner == null) {
        break missingId;
      }

      id = R.id.wearGp;
      Group wearGp = ViewBindings.findChildViewById(rootView, id);
      if (wearGp == null) {
        break missingId;
      }

      id = R.id.wearRv;
      RecyclerView wearRv = ViewBindings.findChildViewById(rootView, id);
      if (wearRv == null) {
        break missingId;
      }

      id = R.id.rememberTv;
      TextView rememberTv = ViewBindings.findChildViewById(rootView, id);
      if (rememberTv == null) {
        break missingId;
      }

      // Reached only after all six lookups found a view.
      return new LayoutUserBadgeWallHeaderBinding((ConstraintLayout) rootView, honorGp, honorTv,
          badgeBanner, wearGp, wearRv, rememberTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
