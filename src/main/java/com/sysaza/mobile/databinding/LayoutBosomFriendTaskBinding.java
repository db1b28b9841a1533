/*
 * Holds typed references to the views of the layout_bosom_friend_task layout, whose root is a
 * ConstraintLayout. inflate builds the view tree and passes it to bind, which looks up each
 * required child by ID in a fixed order. bind either returns a binding over all of them or throws
 * an exception naming the first ID it could not find. The fields are final and set once by the
 * private constructor, so the static methods are the only way to get an instance.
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

public final class LayoutBosomFriendTaskBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView firstImage;

  @NonNull
  public final AppCompatImageView secondImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatImageView thirdImage;

  @NonNull
  public final RecyclerView recyclerView;

  private LayoutBosomFriendTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView firstImage, @NonNull AppCompatImageView secondImage,
      @NonNull ConstraintLayout contentLayout, @NonNull AppCompatImageView thirdImage,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.contentLayout = contentLayout;
    this.thirdImage = thirdImage;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBosomFriendTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets the inflater give the root layout
    // params taken from parent without adding it yet. Attachment, if asked for, happens on the
    // next line, so passing attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_bosom_friend_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBosomFriendTaskBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so when a lookup returns null and the block is left
    // early, id still holds the ID of the view that was missing.
    missingId: {
      id = R.id.firstImage;
      AppCompatImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.secondImage;
      AppCompatImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      // contentLayout is the root view itself, so it needs no lookup and cannot be missing. A root
      // that is not a ConstraintLayout fails here with a ClassCastException instead of the
      // missing-view exception.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.thirdImage;
      AppCompatImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new LayoutBosomFriendTaskBinding((ConstraintLayout) rootView, firstImage, secondImage,
          contentLayout, thirdImage, recyclerView);
    }
    // For example, if secondImage is absent, id is R.id.secondImage, and the message ends with its
    // full resource name, of the form package:id/secondImage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
