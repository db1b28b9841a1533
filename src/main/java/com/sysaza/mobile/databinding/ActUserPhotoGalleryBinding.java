/*
 * Binds the act_user_photo_gallery layout, whose root is a LinearLayout, to an AppToolBar, a
 * RecyclerView and a plain View. inflate produces the root, and bind fetches the three children by
 * ID, throwing with the name of the first ID that is missing.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysaza.mobile.R;
import com.sysaza.mobile.view.juxiao.AppToolBar;

public final class ActUserPhotoGalleryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AppToolBar toolBar;

  @NonNull
  public final RecyclerView photoList;

  @NonNull
  public final View emptyView;

  private ActUserPhotoGalleryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull AppToolBar toolBar,
      @NonNull RecyclerView photoList, @NonNull View emptyView) {
    this.rootView = rootView;
    this.container = container;
    this.toolBar = toolBar;
    this.photoList = photoList;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActUserPhotoGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because it is dereferenced by addView; it
   * is passed to the inflater only to supply LayoutParams.
   */
  @NonNull
  public static ActUserPhotoGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_user_photo_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActUserPhotoGalleryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // container is the root itself, taken by cast before any id is set, so a root that is not a
      // LinearLayout throws ClassCastException here.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.toolBar;
      AppToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // photoList is filled from R.id.galleryList, so that is the ID a missing-view message would
      // name.
      id = R.id.galleryList;
      RecyclerView photoList = ViewBindings.findChildViewById(rootView, id);
      if (photoList == null) {
        break missingId;
      }

      id = R.id.emptyView;
      // Typed as plain View, so any view class under this ID is accepted.
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      return new ActUserPhotoGalleryBinding((LinearLayout) rootView, container, toolBar, photoList,
          emptyView);
    }
    // Example: a root lacking R.id.emptyView passes the first two checks and reaches this line
    // with id set to R.id.emptyView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
