/*
 * Gives typed access to a screen's views under a ConstraintLayout root: an SVGA player view, an
 * AnimView, a floating window view, a ViewPager2 and a tab layout. inflate creates the tree from
 * layout_main, optionally attaches it to a parent, and passes it to bind. bind finds the five
 * children by id, reuses the root as contentLayout, and throws naming the first missing id if any
 * lookup fails.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.opensource.svgaplayer.SVGAImageView;
import com.sysaza.mobile.R;
import com.sysaza.mobile.view.FloatWindowView;
import com.sysaza.mobile.view.widget.MainTabLayout;
import com.tencent.qgame.animplayer.AnimView;

public final class LayoutMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SVGAImageView svgaView;

  @NonNull
  public final AnimView animView;

  /**
   * Same view as the root; bind fills it by casting rootView, not by a lookup.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FloatWindowView floatWindow;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final MainTabLayout tabLayout;

  private LayoutMainBinding(@NonNull ConstraintLayout rootView, @NonNull SVGAImageView svgaView,
      @NonNull AnimView animView, @NonNull ConstraintLayout contentLayout,
      @NonNull FloatWindowView floatWindow, @NonNull ViewPager2 viewPager,
      @NonNull MainTabLayout tabLayout) {
    this.rootView = rootView;
    this.svgaView = svgaView;
    this.animView = animView;
    this.contentLayout = contentLayout;
    this.floatWindow = floatWindow;
    this.viewPager = viewPager;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is returned detached and without parent-generated layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment, if requested, happens through
    // addView below.
    View root = inflater.inflate(R.layout.layout_main, parent, false);
    // Needs a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; a missing one breaks out with its id.
    int id;
    // Lookups run in a fixed order, so when several children are absent the error names the
    // earliest one, starting with svgaView.
    missingId: {
      id = R.id.svgaView;
      SVGAImageView svgaView = ViewBindings.findChildViewById(rootView, id);
      if (svgaView == null) {
        break missingId;
      }

      id = R.id.animView;
      AnimView animView = ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }

      // This cast runs only after svgaView and animView are found; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.floatWindow;
      FloatWindowView floatWindow = ViewBindings.findChildViewById(rootView, id);
      if (floatWindow == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      MainTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views; contentLayout and the first argument
      // are the same object.
      return new LayoutMainBinding((ConstraintLayout) rootView, svgaView, animView, contentLayout,
          floatWindow, viewPager, tabLayout);
    }
    // For instance, without a viewPager child, id is R.id.viewPager and the message ends with
    // com.sysaza.mobile:id/viewPager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
