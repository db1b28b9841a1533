/*
 * Holds typed references to one list item's views under a ConstraintLayout root. bind looks up six
 * children by id, uses the root itself as itemLayout, and constructs the binding only if every
 * lookup succeeds. The first missing id is turned into a NullPointerException carrying its
 * resource name.
 */
package com.sysaza.mobile.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysaza.mobile.R;

public final class LayoutItemDailySignBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView iconImage;

  /**
   * Same view as the root: bind casts rootView into this field instead of looking up a child.
   */
  @NonNull
  public final ConstraintLayout itemLayout;

  /**
   * Filled from the child with id signImage.
   */
  @NonNull
  public final AppCompatImageView badgeImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView rewardText;

  @NonNull
  public final TextView statusText;

  /**
   * Private; only bind calls it, once all six views are found.
   */
  private LayoutItemDailySignBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView iconImage, @NonNull ConstraintLayout itemLayout,
      @NonNull AppCompatImageView badgeImage, @NonNull TextView titleText,
      @NonNull TextView dateText, @NonNull TextView rewardText, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.itemLayout = itemLayout;
    this.badgeImage = badgeImage;
    this.titleText = titleText;
    this.dateText = dateText;
    this.rewardText = rewardText;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemDailySignBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; a missing one breaks out with its id.
    int id;
    // Breaking out of this block jumps straight to the throw, leaving id set to the lookup that
    // returned null.
    missingId: {
      id = R.id.iconImage;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // If the root is some other view type, this cast throws ClassCastException rather than the
      // missing-view error.
      ConstraintLayout itemLayout = (ConstraintLayout) rootView;

      id = R.id.signImage;
      AppCompatImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.rewardText;
      TextView rewardText = ViewBindings.findChildViewById(rootView, id);
      if (rewardText == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // Runs only when none of the six lookups broke out of the block.
      return new LayoutItemDailySignBinding((ConstraintLayout) rootView, iconImage, itemLayout,
          badgeImage, titleText, dateText, rewardText, statusText);
    }
    // If dateText is absent, id is R.id.dateText and the message ends with a name such as
    // com.sysaza.mobile:id/dateText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
