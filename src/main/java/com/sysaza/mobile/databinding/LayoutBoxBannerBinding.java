/*
 * Binds the layout_box_banner layout: three image views and a RecyclerView under a
 * ConstraintLayout root. inflate builds the tree and hands it to bind, which finds the four
 * children by ID in order. bind constructs the binding only when all four are present; otherwise
 * it throws with the first missing ID's resource name.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysaza.mobile.R;

public final class LayoutBoxBannerBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView firstImage;

  @NonNull
  public final AppCompatImageView secondImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatImageView thirdImage;

  private LayoutBoxBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView firstImage, @NonNull AppCompatImageView secondImage,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatImageView thirdImage) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.recyclerView = recyclerView;
    this.thirdImage = thirdImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBoxBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. The view is attached to parent on the next line
    // if requested, so a null parent works only with attachToParent false.
    View root = inflater.inflate(R.layout.layout_box_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBoxBannerBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress; breaking out of this block on a null result leaves it set
    // to the ID that failed.
    missingId: {
      id = R.id.iconImage;
      AppCompatImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.secondImage;
      AppCompatImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // thirdImage is looked up by R.id.third_image_5, so the layout must declare a view with that
      // exact ID for binding to succeed.
      id = R.id.third_image_5;
      AppCompatImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      // Unlike the other bindings in this package, this one has no contentLayout field, so the
      // root's ConstraintLayout cast happens only here, after all lookups succeed.
      return new LayoutBoxBannerBinding((ConstraintLayout) rootView, firstImage, secondImage,
          recyclerView, thirdImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
