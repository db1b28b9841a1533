/*
 * Binds the gift booklet card layout. inflate builds the view tree from
 * R.layout.ic_gift_booklet_card and passes its root to bind. bind finds the two image and two text
 * children and wraps them, with the root, in a holder whose fields cannot be reassigned. If any
 * child is missing, bind stops with a NullPointerException naming that child's id, so a caller
 * gets either a complete binding or none.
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

import com.sysaza.mobile.R;

public final class IcGiftBookletCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final AppCompatImageView firstImage;

  @NonNull
  public final AppCompatImageView secondImage;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  private IcGiftBookletCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerLayout, @NonNull AppCompatImageView firstImage,
      @NonNull AppCompatImageView secondImage, @NonNull TextView firstText,
      @NonNull TextView secondText) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IcGiftBookletCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created detached and takes no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IcGiftBookletCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and then added by hand. The parent still supplies
    // layout params, and bind receives the layout's own root rather than the parent that inflate
    // would return when attaching.
    View root = inflater.inflate(R.layout.ic_gift_booklet_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IcGiftBookletCardBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn and reports the first missing one by its resource name.
    int id;
    missingId: {
      // The container is the root view itself, cast to ConstraintLayout. A root of another type
      // throws ClassCastException here, before any child lookup.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.first_image;
      AppCompatImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.second_image;
      AppCompatImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      return new IcGiftBookletCardBinding((ConstraintLayout) rootView, containerLayout, firstImage,
          secondImage, firstText, secondText);
    }
    // This line is reached only through a break, when id still holds the lookup that failed. For
    // example, if first_image is found but second_image is not, id is R.id.second_image and the
    // message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
