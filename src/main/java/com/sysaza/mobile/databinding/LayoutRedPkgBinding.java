/*
 * Gives typed access to the red-packet layout: a ConstraintLayout root with avatar and cover
 * images, text views, ConstraintLayout Groups, ShapeViews, an AnimView and several text buttons,
 * each held in its own field. inflate inflates without attaching, optionally adds the root to the
 * parent, and passes it to bind. bind looks up each child by id in field order and builds the
 * binding only when none is missing; otherwise it throws with the first missing id. Nothing here
 * sets text, visibility or listeners, so callers drive all behavior through the public fields.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.sysaza.mobile.R;
import com.tencent.qgame.animplayer.AnimView;

public final class LayoutRedPkgBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot(). The public container field holds the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Filled with the root itself rather than found by id, so it has no lookup and never takes the
   * missing-id path.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final RoundedImageView senderAvatar;

  /**
   * ConstraintLayout Group widgets apply visibility to every view they reference. Hiding
   * detailGroup, resultGroup, coverGroup or footerGroup therefore changes a set of views rather
   * than one.
   */
  @NonNull
  public final Group detailGroup;

  @NonNull
  public final TextView senderName;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final Group resultGroup;

  /**
   * Bound from id ic_daily_check. Several fields here use ids that don't match their names, and
   * the exception message names the id.
   */
  @NonNull
  public final AppCompatImageView resultIcon;

  @NonNull
  public final AnimView animationView;

  @NonNull
  public final RoundedImageView coverImage;

  @NonNull
  public final AppCompatImageView coverIcon;

  @NonNull
  public final Group coverGroup;

  @NonNull
  public final TextView coverTitle;

  @NonNull
  public final AppCompatImageView openIcon;

  /**
   * Read from id cover_subtitle, so a missing openText is reported as cover_subtitle.
   */
  @NonNull
  public final TextView openText;

  /**
   * Found by id first_overlay and typed as plain View, so only View methods are available on it
   * without a cast.
   */
  @NonNull
  public final View divider;

  /**
   * Bound from id third_text; like divider and openText, its name does not follow its id.
   */
  @NonNull
  public final TextView countText;

  @NonNull
  public final ShapeView topShape;

  @NonNull
  public final ShapeView middleShape;

  @NonNull
  public final ShapeView bottomShape;

  @NonNull
  public final AppCompatTextView buttonText;

  @NonNull
  public final AppCompatTextView leftButton;

  @NonNull
  public final AppCompatTextView rightButton;

  @NonNull
  public final AppCompatTextView actionText;

  @NonNull
  public final AppCompatTextView shareText;

  @NonNull
  public final Group footerGroup;

  @NonNull
  public final TextView footerTitle;

  @NonNull
  public final TextView footerSubtitle;

  @NonNull
  public final View footerDivider;

  @NonNull
  public final View footerLine;

  @NonNull
  public final TextView footerNote;

  /**
   * Private, so instances only come from bind, after every lookup has returned non-null.
   */
  private LayoutRedPkgBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView avatarImage, @NonNull ConstraintLayout contentLayout,
      @NonNull ConstraintLayout container, @NonNull AppCompatImageView backIcon,
      @NonNull RoundedImageView senderAvatar, @NonNull Group detailGroup,
      @NonNull TextView senderName, @NonNull TextView amountText, @NonNull TextView messageText,
      @NonNull TextView statusText, @NonNull Group resultGroup,
      @NonNull AppCompatImageView resultIcon, @NonNull AnimView animationView,
      @NonNull RoundedImageView coverImage, @NonNull AppCompatImageView coverIcon,
      @NonNull Group coverGroup, @NonNull TextView coverTitle,
      @NonNull AppCompatImageView openIcon, @NonNull TextView openText, @NonNull View divider,
      @NonNull TextView countText, @NonNull ShapeView topShape, @NonNull ShapeView middleShape,
      @NonNull ShapeView bottomShape, @NonNull AppCompatTextView buttonText,
      @NonNull AppCompatTextView leftButton, @NonNull AppCompatTextView rightButton,
      @NonNull AppCompatTextView actionText, @NonNull AppCompatTextView shareText,
      @NonNull Group footerGroup, @NonNull TextView footerTitle,
      @NonNull TextView footerSubtitle, @NonNull View footerDivider, @NonNull View footerLine,
      @NonNull TextView footerNote) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.contentLayout = contentLayout;
    this.container = container;
    this.backIcon = backIcon;
    this.senderAvatar = senderAvatar;
    this.detailGroup = detailGroup;
    this.senderName = senderName;
    this.amountText = amountText;
    this.messageText = messageText;
    this.statusText = statusText;
    this.resultGroup = resultGroup;
    this.resultIcon = resultIcon;
    this.animationView = animationView;
    this.coverImage = coverImage;
    this.coverIcon = coverIcon;
    this.coverGroup = coverGroup;
    this.coverTitle = coverTitle;
    this.openIcon = openIcon;
    this.openText = openText;
    this.divider = divider;
    this.countText = countText;
    this.topShape = topShape;
    this.middleShape = middleShape;
    this.bottomShape = bottomShape;
    this.buttonText = buttonText;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.actionText = actionText;
    this.shareText = shareText;
    this.footerGroup = footerGroup;
    this.footerTitle = footerTitle;
    this.footerSubtitle = footerSubtitle;
    this.footerDivider = footerDivider;
    this.footerLine = footerLine;
    this.footerNote = footerNote;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRedPkgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root to parent only if attachToParent is true,
    // which requires a non-null parent. This class has no one-argument inflate, so callers pass
    // null and false to get a detached root.
    View root = inflater.inflate(R.layout.layout_red_pkg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRedPkgBinding bind(@NonNull View rootView) {
    // Every required child view must be present; otherwise the missing id is reported.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. Each null branch
    // assigns id just before break, which keeps id definitely assigned where it is read after the
    // block.
    missingId: {
      // Lookups follow field order and stop at the first miss: a layout lacking both avatar_image
      // and footer_note reports only avatar_image.
      RoundedImageView avatarImage = ViewBindings.findChildViewById(rootView, R.id.avatar_image);
      if (avatarImage == null) {
        id = R.id.avatar_image;
        break missingId;
      }

      // content_layout_6 is a child ConstraintLayout found by id, distinct from the root that
      // container holds.
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, R.id.content_layout_6);
      if (contentLayout == null) {
        id = R.id.content_layout_6;
        break missingId;
      }

      // The cast comes after the avatar_image and content_layout_6 lookups. A root of another type
      // with either of those missing therefore reports the missing id, not a ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      AppCompatImageView backIcon = ViewBindings.findChildViewById(rootView, R.id.back_icon_2);
      if (backIcon == null) {
        id = R.id.back_icon_2;
        break missingId;
      }

      // senderAvatar, avatarImage and coverImage are three separate RoundedImageView ids, each
      // required.
      RoundedImageView senderAvatar = ViewBindings.findChildViewById(rootView, R.id.sender_avatar);
      if (senderAvatar == null) {
        id = R.id.sender_avatar;
        break missingId;
      }

      Group detailGroup = ViewBindings.findChildViewById(rootView, R.id.detail_group);
      if (detailGroup == null) {
        id = R.id.detail_group;
        break missingId;
      }

      TextView senderName = ViewBindings.findChildViewById(rootView, R.id.sender_name);
      if (senderName == null) {
        id = R.id.sender_name;
        break missingId;
      }

      // The lookup result is cast to the declared type at this assignment. A view under
      // amount_text that isn't a TextView therefore throws ClassCastException here rather than a
      // missing-id error.
      TextView amountText = ViewBindings.findChildViewById(rootView, R.id.amount_text);
      if (amountText == null) {
        id = R.id.amount_text;
        break missingId;
      }

      TextView messageText = ViewBindings.findChildViewById(rootView, R.id.message_text);
      if (messageText == null) {
        id = R.id.message_text;
        break missingId;
      }

      TextView statusText = ViewBindings.findChildViewById(rootView, R.id.status_text);
      if (statusText == null) {
        id = R.id.status_text;
        break missingId;
      }

      Group resultGroup = ViewBindings.findChildViewById(rootView, R.id.result_group);
      if (resultGroup == null) {
        id = R.id.result_group;
        break missingId;
      }

      AppCompatImageView resultIcon = ViewBindings.findChildViewById(rootView, R.id.ic_daily_check);
      if (resultIcon == null) {
        id = R.id.ic_daily_check;
        break missingId;
      }

      // The AnimView is only located here; starting or stopping playback is left to callers.
      AnimView animationView = ViewBindings.findChildViewById(rootView, R.id.anim_view_2);
      if (animationView == null) {
        id = R.id.anim_view_2;
        break missingId;
      }

      RoundedImageView coverImage = ViewBindings.findChildViewById(rootView, R.id.cover_image);
      if (coverImage == null) {
        id = R.id.cover_image;
        break missingId;
      }

      AppCompatImageView coverIcon = ViewBindings.findChildViewById(rootView, R.id.cover_icon);
      if (coverIcon == null) {
        id = R.id.cover_icon;
        break missingId;
      }

      Group coverGroup = ViewBindings.findChildViewById(rootView, R.id.cover_group);
      if (coverGroup == null) {
        id = R.id.cover_group;
        break missingId;
      }

      TextView coverTitle = ViewBindings.findChildViewById(rootView, R.id.cover_title);
      if (coverTitle == null) {
        id = R.id.cover_title;
        break missingId;
      }

      AppCompatImageView openIcon = ViewBindings.findChildViewById(rootView, R.id.open_icon);
      if (openIcon == null) {
        id = R.id.open_icon;
        break missingId;
      }

      TextView openText = ViewBindings.findChildViewById(rootView, R.id.cover_subtitle);
      if (openText == null) {
        id = R.id.cover_subtitle;
        break missingId;
      }

      View divider = ViewBindings.findChildViewById(rootView, R.id.first_overlay);
      if (divider == null) {
        id = R.id.first_overlay;
        break missingId;
      }

      TextView countText = ViewBindings.findChildViewById(rootView, R.id.third_text);
      if (countText == null) {
        id = R.id.third_text;
        break missingId;
      }

      // The three ShapeViews are found in top, middle, bottom order, each under its own required
      // id.
      ShapeView topShape = ViewBindings.findChildViewById(rootView, R.id.top_shape);
      if (topShape == null) {
        id = R.id.top_shape;
        break missingId;
      }

      ShapeView middleShape = ViewBindings.findChildViewById(rootView, R.id.middle_shape);
      if (middleShape == null) {
        id = R.id.middle_shape;
        break missingId;
      }

      ShapeView bottomShape = ViewBindings.findChildViewById(rootView, R.id.bottom_shape);
      if (bottomShape == null) {
        id = R.id.bottom_shape;
        break missingId;
      }

      // The five AppCompatTextView fields from buttonText to shareText are returned as found, with
      // no click handling attached.
      AppCompatTextView buttonText = ViewBindings.findChildViewById(rootView, R.id.button_text);
      if (buttonText == null) {
        id = R.id.button_text;
        break missingId;
      }

      AppCompatTextView leftButton = ViewBindings.findChildViewById(rootView, R.id.left_button);
      if (leftButton == null) {
        id = R.id.left_button;
        break missingId;
      }

      AppCompatTextView rightButton = ViewBindings.findChildViewById(rootView, R.id.right_button);
      if (rightButton == null) {
        id = R.id.right_button;
        break missingId;
      }

      AppCompatTextView actionText = ViewBindings.findChildViewById(rootView, R.id.action_text_2);
      if (actionText == null) {
        id = R.id.action_text_2;
        break missingId;
      }

      AppCompatTextView shareText = ViewBindings.findChildViewById(rootView, R.id.share_text_2);
      if (shareText == null) {
        id = R.id.share_text_2;
        break missingId;
      }

      // The footer views are checked last. A layout that drops only the footer section still fails
      // bind entirely, because every id is required.
      Group footerGroup = ViewBindings.findChildViewById(rootView, R.id.footer_group);
      if (footerGroup == null) {
        id = R.id.footer_group;
        break missingId;
      }

      TextView footerTitle = ViewBindings.findChildViewById(rootView, R.id.footer_title);
      if (footerTitle == null) {
        id = R.id.footer_title;
        break missingId;
      }

      TextView footerSubtitle = ViewBindings.findChildViewById(rootView, R.id.footer_subtitle);
      if (footerSubtitle == null) {
        id = R.id.footer_subtitle;
        break missingId;
      }

      View footerDivider = ViewBindings.findChildViewById(rootView, R.id.footer_divider);
      if (footerDivider == null) {
        id = R.id.footer_divider;
        break missingId;
      }

      View footerLine = ViewBindings.findChildViewById(rootView, R.id.footer_line);
      if (footerLine == null) {
        id = R.id.footer_line;
        break missingId;
      }

      TextView footerNote = ViewBindings.findChildViewById(rootView, R.id.footer_note);
      if (footerNote == null) {
        id = R.id.footer_note;
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Many share a type (TextView,
      // Group, AppCompatImageView, View), so swapping two of the same type still compiles but
      // binds the wrong view to a field.
      return new LayoutRedPkgBinding((ConstraintLayout) rootView, avatarImage, contentLayout,
          container, backIcon, senderAvatar, detailGroup, senderName, amountText, messageText,
          statusText, resultGroup, resultIcon, animationView, coverImage, coverIcon, coverGroup,
          coverTitle, openIcon, openText, divider, countText, topShape, middleShape, bottomShape,
          buttonText, leftButton, rightButton, actionText, shareText, footerGroup, footerTitle,
          footerSubtitle, footerDivider, footerLine, footerNote);
    }
    // getResourceName returns the full package:id/entry form, so a missing footer_note gives a
    // message ending in ":id/footer_note".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
