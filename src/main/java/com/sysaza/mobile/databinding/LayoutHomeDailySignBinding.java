/*
 * Wraps the inflated daily sign-in layout and hands out typed references to its views. Callers use
 * inflate to create the view tree from R.layout.layout_home_daily_sign, or bind to wrap a tree
 * they already have, and inflate always ends in bind. bind looks up each required child by
 * resource ID in a fixed order, builds a nested LayoutItemDailySignBinding for each of the seven
 * day slots, and passes everything to the private constructor. If the layout lacks any required
 * ID, bind throws a NullPointerException naming that ID, so the constructor only ever receives
 * non-null views.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysaza.mobile.R;

/**
 * 主页每日签到布局
 */
public final class LayoutHomeDailySignBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to ConstraintLayout; getRoot returns it so callers can attach or
   * show the whole panel.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final AppCompatImageView badgeImage;

  @NonNull
  public final AppCompatImageView bgImage;

  @NonNull
  public final AppCompatImageView closeButton;

  /**
   * Each of the seven day fields is a nested binding built from a child view, so each slot gives
   * access to the inner views of LayoutItemDailySignBinding rather than a bare View.
   */
  @NonNull
  public final LayoutItemDailySignBinding dayFiveItem;

  @NonNull
  public final LayoutItemDailySignBinding dayFourItem;

  @NonNull
  public final LayoutItemDailySignBinding dayOneItem;

  @NonNull
  public final LayoutItemDailySignBinding daySevenItem;

  @NonNull
  public final LayoutItemDailySignBinding daySixItem;

  @NonNull
  public final LayoutItemDailySignBinding dayThreeItem;

  @NonNull
  public final LayoutItemDailySignBinding dayTwoItem;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView giftImage;

  @NonNull
  public final TextView titleText;

  /**
   * Parameter order here differs from field declaration order, and bind must pass arguments in
   * exactly this order. Seven parameters share the type LayoutItemDailySignBinding, so swapping
   * two would still compile and would bind the wrong day slot.
   */
  private LayoutHomeDailySignBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull AppCompatImageView bgImage, @NonNull AppCompatImageView giftImage,
      @NonNull AppCompatImageView badgeImage, @NonNull LayoutItemDailySignBinding dayOneItem,
      @NonNull LayoutItemDailySignBinding dayTwoItem,
      @NonNull LayoutItemDailySignBinding dayThreeItem, @NonNull CheckBox checkBox,
      @NonNull LayoutItemDailySignBinding dayFourItem,
      @NonNull LayoutItemDailySignBinding dayFiveItem,
      @NonNull AppCompatImageView closeButton,
      @NonNull LayoutItemDailySignBinding daySixItem,
      @NonNull LayoutItemDailySignBinding daySevenItem, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.divider = divider;
    this.bgImage = bgImage;
    this.giftImage = giftImage;
    this.badgeImage = badgeImage;
    this.dayOneItem = dayOneItem;
    this.dayTwoItem = dayTwoItem;
    this.dayThreeItem = dayThreeItem;
    this.checkBox = checkBox;
    this.dayFourItem = dayFourItem;
    this.dayFiveItem = dayFiveItem;
    this.closeButton = closeButton;
    this.daySixItem = daySixItem;
    this.daySevenItem = daySevenItem;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The layout is inflated with attachToParent false so the inflater returns the layout root
   * itself rather than the parent. When attachToParent is true, the root is then added with
   * addView, which needs a non-null parent.
   */
  @NonNull
  public static LayoutHomeDailySignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_home_daily_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeDailySignBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every lookup stores its ID in id before searching, so when a break leaves this block, id
    // still holds the first missing ID in lookup order, and the code after the block reports it.
    // For example, if both titleText and divider were absent, divider is checked first and is the
    // one named.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.bgImage;
      AppCompatImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.giftImage;
      AppCompatImageView giftImage = ViewBindings.findChildViewById(rootView, id);
      if (giftImage == null) {
        break missingId;
      }

      id = R.id.badgeImage;
      AppCompatImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.dayOneItem;
      View dayOneItem = ViewBindings.findChildViewById(rootView, id);
      if (dayOneItem == null) {
        break missingId;
      }
      // Here the day view is only checked for presence. The nested bind then resolves that item's
      // own children and can throw its own missing-view error.
      LayoutItemDailySignBinding binddayOneItem = LayoutItemDailySignBinding.bind(dayOneItem);

      id = R.id.dayTwoItem;
      View dayTwoItem = ViewBindings.findChildViewById(rootView, id);
      if (dayTwoItem == null) {
        break missingId;
      }
      LayoutItemDailySignBinding binddayTwoItem = LayoutItemDailySignBinding.bind(dayTwoItem);

      id = R.id.dayThreeItem;
      View dayThreeItem = ViewBindings.findChildViewById(rootView, id);
      if (dayThreeItem == null) {
        break missingId;
      }
      LayoutItemDailySignBinding binddayThreeItem =
          LayoutItemDailySignBinding.bind(dayThreeItem);

      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.dayFourItem;
      View dayFourItem = ViewBindings.findChildViewById(rootView, id);
      if (dayFourItem == null) {
        break missingId;
      }
      LayoutItemDailySignBinding binddayFourItem = LayoutItemDailySignBinding.bind(dayFourItem);

      id = R.id.dayFiveItem;
      View dayFiveItem = ViewBindings.findChildViewById(rootView, id);
      if (dayFiveItem == null) {
        break missingId;
      }
      LayoutItemDailySignBinding binddayFiveItem = LayoutItemDailySignBinding.bind(dayFiveItem);

      id = R.id.closeButton;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.daySixItem;
      View daySixItem = ViewBindings.findChildViewById(rootView, id);
      if (daySixItem == null) {
        break missingId;
      }
      LayoutItemDailySignBinding binddaySixItem = LayoutItemDailySignBinding.bind(daySixItem);

      id = R.id.daySevenItem;
      View daySevenItem = ViewBindings.findChildViewById(rootView, id);
      if (daySevenItem == null) {
        break missingId;
      }
      LayoutItemDailySignBinding binddaySevenItem = LayoutItemDailySignBinding.bind(daySevenItem);

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a ConstraintLayout, which only
      // happens after all children were already found.
      return new LayoutHomeDailySignBinding((ConstraintLayout) rootView, divider, bgImage,
          giftImage, badgeImage, binddayOneItem, binddayTwoItem, binddayThreeItem, checkBox,
          binddayFourItem, binddayFiveItem, closeButton, binddaySixItem, binddaySevenItem,
          titleText);
    }
    // getResourceName gives the full package:id/name form, e.g. a missing divider reports
    // com.sysaza.mobile:id/divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
