/*
 * Holds typed references to the views of one list row whose root is a ConstraintLayout. The static
 * bind method looks up nine child views by resource id under a given root, builds the binding only
 * when every one is found, and otherwise throws with the name of the first missing id. getRoot
 * hands back the same root that bind received, and the public fields stay fixed after
 * construction.
 */
package com.sysaza.mobile.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.sysaza.mobile.R;

public final class LayoutItemBosomFriendRankingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView iconImage;

  /**
   * Not a child: bind assigns the root view itself here, so itemLayout and getRoot() refer to the
   * same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final RoundedImageView frameImage;

  /**
   * Filled from the child with id titleText, not an id matching this field's name.
   */
  @NonNull
  public final TextView rankText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final AppCompatImageView badgeImage;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView countText;

  /**
   * Private, so bind is the only way to build one, and it calls this only after every lookup has
   * returned a view.
   */
  private LayoutItemBosomFriendRankingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView iconImage, @NonNull ConstraintLayout itemLayout,
      @NonNull TextView nameText, @NonNull RoundedImageView avatarImage,
      @NonNull RoundedImageView frameImage, @NonNull TextView rankText,
      @NonNull TextView valueText, @NonNull AppCompatImageView badgeImage,
      @NonNull TextView timeText, @NonNull TextView countText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.itemLayout = itemLayout;
    this.nameText = nameText;
    this.avatarImage = avatarImage;
    this.frameImage = frameImage;
    this.rankText = rankText;
    this.valueText = valueText;
    this.badgeImage = badgeImage;
    this.timeText = timeText;
    this.countText = countText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemBosomFriendRankingBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; a missing one breaks out with its id.
    int id;
    // A break from this labelled block skips the return and lands on the throw below, with id
    // still holding the id that failed.
    missingId: {
      id = R.id.iconImage;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // This cast runs after iconImage is found; if the root is not a ConstraintLayout it throws
      // ClassCastException rather than the missing-view error.
      ConstraintLayout itemLayout = (ConstraintLayout) rootView;

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.avatarImage;
      RoundedImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.frameImage;
      RoundedImageView frameImage = ViewBindings.findChildViewById(rootView, id);
      if (frameImage == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView rankText = ViewBindings.findChildViewById(rootView, id);
      if (rankText == null) {
        break missingId;
      }

      id = R.id.valueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.badgeImage;
      AppCompatImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the root is cast again for the private
      // rootView field.
      return new LayoutItemBosomFriendRankingBinding((ConstraintLayout) rootView, iconImage,
          itemLayout, nameText, avatarImage, frameImage, rankText, valueText, badgeImage, timeText,
          countText);
    }
    // For example, if the nameText lookup fails, id equals R.id.nameText and getResourceName
    // yields a package:type/entry name such as com.sysaza.mobile:id/nameText for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
