/*
 * Binds twelve views of the dialog_red_pkg_open layout: TextViews, a constraint Group,
 * AppCompatImageViews, an AnimView, a RoundedImageView and two plain View overlays. Callers use
 * either the one-argument inflate, which inflates with no parent, or the three-argument form. Both
 * forms hand the inflated root to bind. bind resolves every id in a fixed order and throws for the
 * first one without a view, so a binding exists only when all twelve views are present.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.sysaza.mobile.R;
import com.tencent.qgame.animplayer.AnimView;

public final class DialogRedPkgOpenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  /**
   * Group is a constraint helper but still a View, so it is found by id like the rest.
   */
  @NonNull
  public final Group contentGroup;

  @NonNull
  public final AppCompatImageView firstImage;

  @NonNull
  public final AnimView animView;

  @NonNull
  public final RoundedImageView avatarImage;

  /**
   * closeImage is read from cover_icon and avatarImage from cover_image; these field names do not
   * follow their ids.
   */
  @NonNull
  public final AppCompatImageView closeImage;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  /**
   * Held as plain View, so any widget class the layout places under first_overlay or
   * second_overlay is accepted.
   */
  @NonNull
  public final View firstOverlay;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final View secondOverlay;

  @NonNull
  public final TextView fourthText;

  private DialogRedPkgOpenBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
      @NonNull Group contentGroup, @NonNull AppCompatImageView firstImage,
      @NonNull AnimView animView, @NonNull RoundedImageView avatarImage,
      @NonNull AppCompatImageView closeImage, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull View firstOverlay, @NonNull TextView thirdText,
      @NonNull View secondOverlay, @NonNull TextView fourthText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.contentGroup = contentGroup;
    this.firstImage = firstImage;
    this.animView = animView;
    this.avatarImage = avatarImage;
    this.closeImage = closeImage;
    this.firstText = firstText;
    this.secondText = secondText;
    this.firstOverlay = firstOverlay;
    this.thirdText = thirdText;
    this.secondOverlay = secondOverlay;
    this.fourthText = fourthText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRedPkgOpenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent: no layout params come from a container and nothing is attached,
    // so this form never reaches addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRedPkgOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout's own root, which bind searches,
    // instead of returning parent.
    View root = inflater.inflate(R.layout.dialog_red_pkg_open, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRedPkgOpenBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.status_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.content_group_3;
      Group contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      // ic_daily_check is also looked up by DialogImgStyleBinding. Resource ids are shared across
      // layouts, so renaming it affects both bindings.
      id = R.id.ic_daily_check;
      AppCompatImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.anim_view_2;
      // The lookup result is cast to AnimView when assigned, so a different widget class under
      // anim_view_2 throws ClassCastException before the null check runs.
      AnimView animView = ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }

      id = R.id.cover_image;
      RoundedImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.cover_icon;
      AppCompatImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.cover_title;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.cover_subtitle;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.first_overlay;
      View firstOverlay = ViewBindings.findChildViewById(rootView, id);
      if (firstOverlay == null) {
        break missingId;
      }

      id = R.id.third_text;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.second_overlay;
      View secondOverlay = ViewBindings.findChildViewById(rootView, id);
      if (secondOverlay == null) {
        break missingId;
      }

      id = R.id.footer_note;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned a view. rootView must be a ConstraintLayout,
      // or this cast throws ClassCastException.
      return new DialogRedPkgOpenBinding((ConstraintLayout) rootView, titleText, contentGroup,
          firstImage, animView, avatarImage, closeImage, firstText, secondText, firstOverlay,
          thirdText, secondOverlay, fourthText);
    }
    // Reached only by a break, with id still set to the lookup that failed. For example, if
    // cover_title is absent, id holds that id and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
