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
import com.tencent.qgame.animplayer.AnimView;

/**
 * Binds the red packet layout with 35 views besides the root. Every lookup must succeed or bind
 * throws, so removing any one of these views from the layout breaks every caller that inflates or
 * binds it.
 */
public final class LayoutRedPkgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * This is the same object as rootView, not a separate child view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final RoundedImageView senderAvatar;

  /**
   * Groups are ConstraintLayout helpers: setting a group's visibility applies to the views it
   * references. Changing the visibility of one member alone can be overridden by its group.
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

  @NonNull
  public final TextView openText;

  /**
   * Both dividers and footerLine are typed as plain View, so only View methods are available on
   * them without a cast.
   */
  @NonNull
  public final View divider;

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
   * The parameter order must match the argument order in bind. Neighbours often share a type, such
   * as the three ShapeViews or the five AppCompatTextViews, so a swap still compiles but binds the
   * wrong view.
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
    // The parent only supplies layout params here; the view is attached separately, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(2131493324, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRedPkgBinding bind(@NonNull View rootView) {
    // Every required child view must be present; otherwise the missing id is reported.
    int id;
    // Unlike the layouts that set id before each lookup, here id is set only on the failing
    // branch. Each branch must assign it before break, because the code after the block reads it
    // and Java requires it to be definitely assigned.
    missingId: {
      RoundedImageView avatarImage = ViewBindings.findChildViewById(rootView, 2131296415);
      if (avatarImage == null) {
        id = 2131296415;
        break missingId;
      }

      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, 2131296596);
      if (contentLayout == null) {
        id = 2131296596;
        break missingId;
      }

      // This cast comes after the first two lookups. A missing avatar or content view is reported
      // before a wrong root type, which fails with ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      AppCompatImageView backIcon = ViewBindings.findChildViewById(rootView, 2131296632);
      if (backIcon == null) {
        id = 2131296632;
        break missingId;
      }

      RoundedImageView senderAvatar = ViewBindings.findChildViewById(rootView, 2131296793);
      if (senderAvatar == null) {
        id = 2131296793;
        break missingId;
      }

      Group detailGroup = ViewBindings.findChildViewById(rootView, 2131296796);
      if (detailGroup == null) {
        id = 2131296796;
        break missingId;
      }

      TextView senderName = ViewBindings.findChildViewById(rootView, 2131296800);
      if (senderName == null) {
        id = 2131296800;
        break missingId;
      }

      TextView amountText = ViewBindings.findChildViewById(rootView, 2131296803);
      if (amountText == null) {
        id = 2131296803;
        break missingId;
      }

      TextView messageText = ViewBindings.findChildViewById(rootView, 2131296850);
      if (messageText == null) {
        id = 2131296850;
        break missingId;
      }

      TextView statusText = ViewBindings.findChildViewById(rootView, 2131296961);
      if (statusText == null) {
        id = 2131296961;
        break missingId;
      }

      Group resultGroup = ViewBindings.findChildViewById(rootView, 2131296974);
      if (resultGroup == null) {
        id = 2131296974;
        break missingId;
      }

      AppCompatImageView resultIcon = ViewBindings.findChildViewById(rootView, 2131297142);
      if (resultIcon == null) {
        id = 2131297142;
        break missingId;
      }

      AnimView animationView = ViewBindings.findChildViewById(rootView, 2131297668);
      if (animationView == null) {
        id = 2131297668;
        break missingId;
      }

      RoundedImageView coverImage = ViewBindings.findChildViewById(rootView, 2131297669);
      if (coverImage == null) {
        id = 2131297669;
        break missingId;
      }

      AppCompatImageView coverIcon = ViewBindings.findChildViewById(rootView, 2131297670);
      if (coverIcon == null) {
        id = 2131297670;
        break missingId;
      }

      Group coverGroup = ViewBindings.findChildViewById(rootView, 2131297671);
      if (coverGroup == null) {
        id = 2131297671;
        break missingId;
      }

      TextView coverTitle = ViewBindings.findChildViewById(rootView, 2131297672);
      if (coverTitle == null) {
        id = 2131297672;
        break missingId;
      }

      AppCompatImageView openIcon = ViewBindings.findChildViewById(rootView, 2131297673);
      if (openIcon == null) {
        id = 2131297673;
        break missingId;
      }

      TextView openText = ViewBindings.findChildViewById(rootView, 2131297674);
      if (openText == null) {
        id = 2131297674;
        break missingId;
      }

      View divider = ViewBindings.findChildViewById(rootView, 2131297915);
      if (divider == null) {
        id = 2131297915;
        break missingId;
      }

      TextView countText = ViewBindings.findChildViewById(rootView, 2131297918);
      if (countText == null) {
        id = 2131297918;
        break missingId;
      }

      ShapeView topShape = ViewBindings.findChildViewById(rootView, 2131298046);
      if (topShape == null) {
        id = 2131298046;
        break missingId;
      }

      ShapeView middleShape = ViewBindings.findChildViewById(rootView, 2131298047);
      if (middleShape == null) {
        id = 2131298047;
        break missingId;
      }

      ShapeView bottomShape = ViewBindings.findChildViewById(rootView, 2131298048);
      if (bottomShape == null) {
        id = 2131298048;
        break missingId;
      }

      AppCompatTextView buttonText = ViewBindings.findChildViewById(rootView, 2131298372);
      if (buttonText == null) {
        id = 2131298372;
        break missingId;
      }

      AppCompatTextView leftButton = ViewBindings.findChildViewById(rootView, 2131298465);
      if (leftButton == null) {
        id = 2131298465;
        break missingId;
      }

      AppCompatTextView rightButton = ViewBindings.findChildViewById(rootView, 2131298483);
      if (rightButton == null) {
        id = 2131298483;
        break missingId;
      }

      AppCompatTextView actionText = ViewBindings.findChildViewById(rootView, 2131298484);
      if (actionText == null) {
        id = 2131298484;
        break missingId;
      }

      AppCompatTextView shareText = ViewBindings.findChildViewById(rootView, 2131298492);
      if (shareText == null) {
        id = 2131298492;
        break missingId;
      }

      Group footerGroup = ViewBindings.findChildViewById(rootView, 2131298561);
      if (footerGroup == null) {
        id = 2131298561;
        break missingId;
      }

      TextView footerTitle = ViewBindings.findChildViewById(rootView, 2131298562);
      if (footerTitle == null) {
        id = 2131298562;
        break missingId;
      }

      TextView footerSubtitle = ViewBindings.findChildViewById(rootView, 2131298563);
      if (footerSubtitle == null) {
        id = 2131298563;
        break missingId;
      }

      View footerDivider = ViewBindings.findChildViewById(rootView, 2131298621);
      if (footerDivider == null) {
        id = 2131298621;
        break missingId;
      }

      View footerLine = ViewBindings.findChildViewById(rootView, 2131298631);
      if (footerLine == null) {
        id = 2131298631;
        break missingId;
      }

      TextView footerNote = ViewBindings.findChildViewById(rootView, 2131298670);
      if (footerNote == null) {
        id = 2131298670;
        break missingId;
      }

      // container and the first argument are the same root object, cast twice.
      return new LayoutRedPkgBinding((ConstraintLayout) rootView, avatarImage, contentLayout,
          container, backIcon, senderAvatar, detailGroup, senderName, amountText, messageText,
          statusText, resultGroup, resultIcon, animationView, coverImage, coverIcon, coverGroup,
          coverTitle, openIcon, openText, divider, countText, topShape, middleShape, bottomShape,
          buttonText, leftButton, rightButton, actionText, shareText, footerGroup, footerTitle,
          footerSubtitle, footerDivider, footerLine, footerNote);
    }
    // getResourceName gives the package:type/name form of the first absent id, which makes the
    // message readable without a lookup table.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
