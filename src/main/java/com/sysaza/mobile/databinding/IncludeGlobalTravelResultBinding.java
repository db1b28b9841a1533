/*
 * Wraps an already inflated result view that holds twenty-two named children in a ConstraintLayout
 * root. bind looks each child up by id in a fixed order, casts the root once, and passes
 * everything to a private constructor, so a returned binding has every field filled. The first id
 * that cannot be found ends bind with a NullPointerException carrying that resource name. There is
 * no inflate here, so callers inflate or include the layout elsewhere and pass the root in.
 */
package com.sysaza.mobile.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.sysaza.base.view.MediumBoldTextView;
import com.sysaza.mobile.R;
import com.sysaza.mobile.view.DrawableCenterTextView;
import com.sysaza.mobile.view.StrokeTextView;

public final class IncludeGlobalTravelResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the first id bind searches for. If it is absent, the error names icon_image no matter
   * which other children are also absent.
   */
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final StrokeTextView strokeTitle;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final TextView labelThree;

  /**
   * This is a ConstraintLayout Group helper rather than a drawn view. It is still found by id and
   * must exist for bind to return.
   */
  @NonNull
  public final Group detailGroup;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final MediumBoldTextView nameText;

  @NonNull
  public final RoundedImageView photoLeft;

  @NonNull
  public final RoundedImageView photoCenter;

  @NonNull
  public final RoundedImageView photoRight;

  @NonNull
  public final ImageView overlayImageOne;

  @NonNull
  public final ImageView overlayImageTwo;

  @NonNull
  public final ImageView overlayImageThree;

  /**
   * This is not a separate child. bind stores the root view itself here, so contentLayout and
   * getRoot return the same object.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * This second Group helper is looked up right after the root cast. If it is missing, bind fails
   * even though all fifteen earlier lookups succeeded.
   */
  @NonNull
  public final Group resultGroup;

  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final MediumBoldTextView titleText;

  /**
   * The field is typed as the project's DrawableCenterTextView, so the view carrying action_text
   * must be that class or a subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final DrawableCenterTextView actionText;

  @NonNull
  public final MediumBoldTextView subtitleText;

  @NonNull
  public final MediumBoldTextView footerText;

  /**
   * This is looked up last. A layout that lacks only this list fails bind after every other lookup
   * has already run.
   */
  @NonNull
  public final RecyclerView recordList;

  /**
   * The constructor is private, so instances come only from bind, which passes it views that have
   * all been found.
   */
  private IncludeGlobalTravelResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconImage, @NonNull StrokeTextView strokeTitle,
      @NonNull TextView labelOne, @NonNull TextView labelTwo, @NonNull TextView labelThree,
      @NonNull Group detailGroup, @NonNull ImageView badgeImage, @NonNull TextView valueText,
      @NonNull MediumBoldTextView nameText, @NonNull RoundedImageView photoLeft,
      @NonNull RoundedImageView photoCenter, @NonNull RoundedImageView photoRight,
      @NonNull ImageView overlayImageOne, @NonNull ImageView overlayImageTwo,
      @NonNull ImageView overlayImageThree, @NonNull ConstraintLayout contentLayout,
      @NonNull Group resultGroup, @NonNull RoundedImageView avatarImage,
      @NonNull MediumBoldTextView titleText, @NonNull DrawableCenterTextView actionText,
      @NonNull MediumBoldTextView subtitleText, @NonNull MediumBoldTextView footerText,
      @NonNull RecyclerView recordList) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.strokeTitle = strokeTitle;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.detailGroup = detailGroup;
    this.badgeImage = badgeImage;
    this.valueText = valueText;
    this.nameText = nameText;
    this.photoLeft = photoLeft;
    this.photoCenter = photoCenter;
    this.photoRight = photoRight;
    this.overlayImageOne = overlayImageOne;
    this.overlayImageTwo = overlayImageTwo;
    this.overlayImageThree = overlayImageThree;
    this.contentLayout = contentLayout;
    this.resultGroup = resultGroup;
    this.avatarImage = avatarImage;
    this.titleText = titleText;
    this.actionText = actionText;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
    this.recordList = recordList;
  }

  /**
   * The ViewBinding return type is narrowed to ConstraintLayout so callers can use layout-specific
   * methods without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The view passed in must be a ConstraintLayout whose tree holds every id searched below.
   */
  @NonNull
  public static IncludeGlobalTravelResultBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn and reports the first missing one by its resource name.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with id still set
    // to the missing resource, without nesting twenty-two if statements.
    missingId: {
      id = R.id.icon_image;
      // The local variable's type fixes what findChildViewById returns. A view with the right id
      // but an unrelated class fails at this assignment with ClassCastException instead of the
      // missing-view error.
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.stroke_title;
      StrokeTextView strokeTitle = ViewBindings.findChildViewById(rootView, id);
      if (strokeTitle == null) {
        break missingId;
      }

      id = R.id.label_one;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.label_two;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.label_three;
      TextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = R.id.detail_group;
      Group detailGroup = ViewBindings.findChildViewById(rootView, id);
      if (detailGroup == null) {
        break missingId;
      }

      id = R.id.badge_image;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.name_text;
      MediumBoldTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.photo_left;
      RoundedImageView photoLeft = ViewBindings.findChildViewById(rootView, id);
      if (photoLeft == null) {
        break missingId;
      }

      id = R.id.photo_center;
      RoundedImageView photoCenter = ViewBindings.findChildViewById(rootView, id);
      if (photoCenter == null) {
        break missingId;
      }

      id = R.id.photo_right;
      RoundedImageView photoRight = ViewBindings.findChildViewById(rootView, id);
      if (photoRight == null) {
        break missingId;
      }

      id = R.id.overlay_image_one;
      ImageView overlayImageOne = ViewBindings.findChildViewById(rootView, id);
      if (overlayImageOne == null) {
        break missingId;
      }

      id = R.id.overlay_image_two;
      ImageView overlayImageTwo = ViewBindings.findChildViewById(rootView, id);
      if (overlayImageTwo == null) {
        break missingId;
      }

      id = R.id.overlay_image_three;
      ImageView overlayImageThree = ViewBindings.findChildViewById(rootView, id);
      if (overlayImageThree == null) {
        break missingId;
      }

      // The root cast happens after fifteen child lookups. A wrong root type is therefore reported
      // only when all of those children exist; otherwise the missing-view error comes first.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.result_group;
      Group resultGroup = ViewBindings.findChildViewById(rootView, id);
      if (resultGroup == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      RoundedImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.title_text;
      MediumBoldTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.action_text;
      DrawableCenterTextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      MediumBoldTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.footer_text;
      MediumBoldTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.record_list;
      RecyclerView recordList = ViewBindings.findChildViewById(rootView, id);
      if (recordList == null) {
        break missingId;
      }

      // All twenty-two lookups succeeded and the root cast worked, so every @NonNull field
      // receives a found view.
      return new IncludeGlobalTravelResultBinding((ConstraintLayout) rootView, iconImage,
          strokeTitle, labelOne, labelTwo, labelThree, detailGroup, badgeImage, valueText, nameText,
          photoLeft, photoCenter, photoRight, overlayImageOne, overlayImageTwo, overlayImageThree,
          contentLayout, resultGroup, avatarImage, titleText, actionText, subtitleText, footerText,
          recordList);
    }
    // For example, if every view up to overlay_image_three exists but result_group does not, id
    // was last set to R.id.result_group. getResourceName turns it into the package:type/entry name
    // that ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
