/*
 * Holds a ConstraintLayout root and eight typed child views, so callers read fields instead of
 * searching the view tree. Instances come only from the static bind, which looks up each child by
 * ID from the com.netease.nim.uikit R class and hands them to the private constructor, which only
 * stores them. Every public field is final, so the references are fixed once bind returns. The
 * container field and getRoot refer to the same object, because bind uses the root itself as the
 * container. A missing child stops binding with a NullPointerException rather than yielding a
 * partly filled binding.
 */
package com.sysaza.mobile.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.uikit.R;
import com.sysaza.mobile.view.shimmer.NickTextView;

public final class ItemPrivateChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View dividerView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final NickTextView nickNameText;

  @NonNull
  public final AppCompatImageView statusIcon;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  private ItemPrivateChatBinding(@NonNull ConstraintLayout rootView, @NonNull RoundedImageView avatarImage,
      @NonNull ConstraintLayout container, @NonNull View dividerView, @NonNull Guideline guideline,
      @NonNull NickTextView nickNameText, @NonNull AppCompatImageView statusIcon,
      @NonNull TextView subtitleText, @NonNull TextView timeText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.container = container;
    this.dividerView = dividerView;
    this.guideline = guideline;
    this.nickNameText = nickNameText;
    this.statusIcon = statusIcon;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrivateChatBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID just tried;
    // for example, if the guideline is absent, id equals R.id.guideline when the block exits, and
    // the divider and subtitle already found are discarded.
    missingId: {
      id = R.id.divider_view_2;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // The root itself serves as the container, so it is never searched for; this cast and the
      // one at construction throw ClassCastException if the bound view is not a ConstraintLayout,
      // which here can happen only after the divider lookup has succeeded.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.subtitle_text_2;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.avatar_one;
      RoundedImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.text_first;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.nick_name_text;
      NickTextView nickNameText = ViewBindings.findChildViewById(rootView, id);
      if (nickNameText == null) {
        break missingId;
      }

      id = R.id.tv_hatCountDownTime;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.status_icon;
      AppCompatImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the same root object is passed both as
      // rootView and as container.
      return new ItemPrivateChatBinding((ConstraintLayout) rootView, avatarImage, container,
          dividerView, guideline, nickNameText, statusIcon, subtitleText, timeText, titleText);
    }
    // getResourceName turns the numeric ID into its full package:type/name form for the message,
    // and throws Resources.NotFoundException if the ID is not defined in the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
