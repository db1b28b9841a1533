/*
 * Binds the act_scan layout to typed view references. inflate loads the layout without attaching
 * it, optionally adds it to a parent, and hands the root to bind. bind looks up each required
 * child by ID and either builds the binding or throws. The FrameLayout root is exposed both
 * through getRoot and as contentFrame. The toolbar, page container and body layout are resolved in
 * that order, so the first absent one decides the error message.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysaza.mobile.R;
import com.sysaza.mobile.view.juxiao.AppToolBar;

public final class ActScanBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final AppToolBar toolbar;

  @NonNull
  public final FrameLayout pageContainer;

  @NonNull
  public final LinearLayout bodyLayout;

  private ActScanBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout contentFrame,
      @NonNull AppToolBar toolbar, @NonNull FrameLayout pageContainer,
      @NonNull LinearLayout bodyLayout) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.toolbar = toolbar;
    this.pageContainer = pageContainer;
    this.bodyLayout = bodyLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActScanBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attach false, the inflated root gets no parent-derived layout params
    // and is never added to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false lets a given parent supply layout params while leaving the add
    // to the step below. attachToParent may only be true with a non-null parent, because addView
    // is then called on it.
    View root = inflater.inflate(R.layout.act_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActScanBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The root itself serves as contentFrame, so the two refer to one view. The cast throws
      // ClassCastException before any lookup if the layout root is not a FrameLayout.
      FrameLayout contentFrame = (FrameLayout) rootView;

      id = R.id.app_bar;
      AppToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.page_container;
      FrameLayout pageContainer = ViewBindings.findChildViewById(rootView, id);
      if (pageContainer == null) {
        break missingId;
      }

      id = R.id.body_layout;
      LinearLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      return new ActScanBinding((FrameLayout) rootView, contentFrame, toolbar, pageContainer,
          bodyLayout);
    }
    // id still holds the last ID assigned before the break. For example, if app_bar is found but
    // page_container is not, id is R.id.page_container and the message ends with that resource's
    // full name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
