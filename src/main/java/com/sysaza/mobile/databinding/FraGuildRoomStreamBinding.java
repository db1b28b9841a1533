/*
 * Binds the fra_guild_room_stream layout to typed final fields: an AppToolBar, three TextViews, a
 * CustomSlidingTabLayout and a ViewPager under a LinearLayout root. inflate builds the tree and
 * hands its root to bind. bind checks six children in turn and only then calls the private
 * constructor. The root is also exposed as frameLayout, so getRoot() and frameLayout refer to the
 * same view.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.sysaza.mobile.R;
import com.sysaza.mobile.view.CustomSlidingTabLayout;
import com.sysaza.mobile.view.juxiao.AppToolBar;

public final class FraGuildRoomStreamBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout frameLayout;

  @NonNull
  public final AppToolBar mToolBar;

  @NonNull
  public final TextView mTvTab;

  /**
   * Filled from R.id.tab_follow. Snake_case ids map to camelCase fields, as tab_hot maps to
   * tabHot.
   */
  @NonNull
  public final TextView tabFollow;

  @NonNull
  public final TextView tabHot;

  @NonNull
  public final CustomSlidingTabLayout mTabLayout;

  @NonNull
  public final ViewPager mViewPager;

  private FraGuildRoomStreamBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout frameLayout, @NonNull AppToolBar mToolBar, @NonNull TextView mTvTab,
      @NonNull TextView tabFollow, @NonNull TextView tabHot,
      @NonNull CustomSlidingTabLayout mTabLayout, @NonNull ViewPager mViewPager) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.mToolBar = mToolBar;
    this.mTvTab = mTvTab;
    this.tabFollow = tabFollow;
    this.tabHot = tabHot;
    this.mTabLayout = mTabLayout;
    this.mViewPager = mViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FraGuildRoomStreamBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so no container turns the root's layout_
    // attributes into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FraGuildRoomStreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root. A non-null parent
    // only supplies layout params, and the addView below attaches when asked.
    View root = inflater.inflate(R.layout.fra_guild_room_stream, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FraGuildRoomStreamBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out with its id.
    int id;
    missingId: {
      // frameLayout is the root itself, taken by cast rather than by lookup. A root of another
      // type throws ClassCastException before any child is searched.
      LinearLayout frameLayout = (LinearLayout) rootView;

      id = R.id.mToolBar;
      AppToolBar mToolBar = ViewBindings.findChildViewById(rootView, id);
      if (mToolBar == null) {
        break missingId;
      }

      id = R.id.mTvTab;
      TextView mTvTab = ViewBindings.findChildViewById(rootView, id);
      if (mTvTab == null) {
        break missingId;
      }

      id = R.id.tab_follow;
      TextView tabFollow = ViewBindings.findChildViewById(rootView, id);
      if (tabFollow == null) {
        break missingId;
      }

      id = R.id.tab_hot;
      TextView tabHot = ViewBindings.findChildViewById(rootView, id);
      if (tabHot == null) {
        break missingId;
      }

      id = R.id.mTabLayout;
      // The lookup is typed. If a view with id mTabLayout exists but is not a
      // CustomSlidingTabLayout, the assignment throws ClassCastException instead of taking the
      // missing-id path.
      CustomSlidingTabLayout mTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (mTabLayout == null) {
        break missingId;
      }

      id = R.id.mViewPager;
      ViewPager mViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mViewPager == null) {
        break missingId;
      }

      // Built only after all six lookups succeed, with the root passed both as the private root
      // and as frameLayout.
      return new FraGuildRoomStreamBinding((LinearLayout) rootView, frameLayout, mToolBar, mTvTab,
          tabFollow, tabHot, mTabLayout, mViewPager);
    }
    // Only the first failing lookup is reported, by its full resource name, for example
    // "com.sysaza.mobile:id/tab_hot". A binding is never built partly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
