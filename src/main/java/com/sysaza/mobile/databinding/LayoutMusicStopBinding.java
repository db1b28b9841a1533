/*
 * Binds a ConstraintLayout layout into final fields: a close image, title and description texts,
 * and an RTextView action button. inflate builds the tree detached, adds it to the parent only on
 * request, and calls bind, which finds the four children by id in a fixed order. If any child is
 * missing, bind stops at that lookup and throws with its resource name, so no binding is ever
 * built with a null field.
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
import com.ruffian.library.widget.RTextView;

public final class LayoutMusicStopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RTextView actionButton;

  @NonNull
  public final TextView descriptionText;

  /**
   * Private, so every instance comes through bind with all four children already found.
   */
  private LayoutMusicStopBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeImage, @NonNull TextView titleText,
      @NonNull RTextView actionButton, @NonNull TextView descriptionText) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.titleText = titleText;
    this.actionButton = actionButton;
    this.descriptionText = descriptionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With attachToParent true, a null parent makes addView fail; with false, the parent only
   * supplies layout params.
   */
  @NonNull
  public static LayoutMusicStopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that inflate returns the layout root and not the parent.
    View root = inflater.inflate(R.layout.layout_music_stop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMusicStopBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error message.
    int id;
    // Lookups run close_image, title_text, action_button, description_text; if several are absent,
    // the message names the first of them in that order.
    missingId: {
      id = R.id.close_image;
      AppCompatImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.action_button;
      RTextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException, not the missing-id error, if the layout's root is
      // another type.
      return new LayoutMusicStopBinding((ConstraintLayout) rootView, closeImage, titleText,
          actionButton, descriptionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
