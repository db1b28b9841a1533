/*
 * Binds the activity_common_web_view layout: a ConstraintLayout root holding a progress bar, a tab
 * image, a constraint Group, a tab strip, a toolbar and a WebView. The inflate overloads inflate
 * the layout and pass its root to bind. bind keeps the root as both rootView and containerLayout.
 * It then finds the six children by id in a fixed order and throws a NullPointerException naming
 * the first one that is absent.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.sysaza.mobile.R;
import com.sysaza.mobile.view.juxiao.AppToolBar;

public final class ActivityCommonWebViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, not a separate child.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView tabImage;

  /**
   * A ConstraintLayout Group is a helper view whose visibility setting applies to the views it
   * references. Here it is found by id like any other child.
   */
  @NonNull
  public final Group tabImageLayout;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Filled from the view whose id is toolBar.
   */
  @NonNull
  public final AppToolBar toolBarLayout;

  @NonNull
  public final WebView webView;

  private ActivityCommonWebViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerLayout, @NonNull ProgressBar progressBar,
      @NonNull ImageView tabImage, @NonNull Group tabImageLayout, @NonNull TabLayout tabLayout,
      @NonNull AppToolBar toolBarLayout, @NonNull WebView webView) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.progressBar = progressBar;
    this.tabImage = tabImage;
    this.tabImageLayout = tabImageLayout;
    this.tabLayout = tabLayout;
    this.toolBarLayout = toolBarLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommonWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommonWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the layout's own root comes back. A given parent still
    // supplies layout params, and the root is added to it below only when attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_common_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommonWebViewBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of the wrong type fails with ClassCastException
      // rather than the missing-view exception.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      // Lookups go progressBar, tabImage, tabImageLayout, tabLayout, toolBar, webView. If
      // progressBar and tabImage are found but the Group is not, the block exits with id equal to
      // R.id.tabImageLayout.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tabImage;
      ImageView tabImage = ViewBindings.findChildViewById(rootView, id);
      if (tabImage == null) {
        break missingId;
      }

      id = R.id.tabImageLayout;
      Group tabImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabImageLayout == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolBar;
      AppToolBar toolBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolBarLayout == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when all six lookups have returned a view.
      return new ActivityCommonWebViewBinding((ConstraintLayout) rootView, containerLayout,
          progressBar, tabImage, tabImageLayout, tabLayout, toolBarLayout, webView);
    }
    // Converts the failed id to its full resource name for the message. The exception is thrown
    // instead of returning a binding with a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
