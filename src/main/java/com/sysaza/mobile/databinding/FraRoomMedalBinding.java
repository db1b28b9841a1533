/*
 * Binds the required children of the fra_room_medal layout to typed fields. inflate builds the
 * root detached, optionally adds it to a parent, and passes it to bind. bind looks up nine views
 * by ID in a fixed order and hands them, with the cast root, to the private constructor. A missing
 * view stops the lookups and raises a NullPointerException naming its resource. The root is stored
 * only as rootView, with no separate field for it.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.sysaza.mobile.R;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.makeramen.roundedimageview.RoundedImageView;

public final class FraRoomMedalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from ID rounded_image.
   */
  @NonNull
  public final RoundedImageView avatar;

  /**
   * Filled from ID rl_user_bg.
   */
  @NonNull
  public final AppCompatImageView badge;

  /**
   * Typed as a plain View, so any view class with ID divider_5 satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView subtitleText;

  /**
   * A ConstraintLayout Group, bound from group_5.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final ViewPager pager;

    /**
     * Looked up last; its absence throws inside the block instead of breaking out, with the same
     * message text.
     */
    @NonNull
    public final TextView nextBtn;

  private FraRoomMedalBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView avatar, @NonNull AppCompatImageView badge, @NonNull View divider,
      @NonNull TextView titleText, @NonNull TabLayout tabLayout, @NonNull TextView subtitleText,
      @NonNull Group group, @NonNull ViewPager pager, @NonNull TextView nextBtn) {
        // Assignment order does not matter here; every final field is set before the constructor
        // returns.
        this.nextBtn = nextBtn;
    this.rootView = rootView;
    this.avatar = avatar;
    this.badge = badge;
    this.divider = divider;
    this.titleText = titleText;
    this.tabLayout = tabLayout;
    this.subtitleText = subtitleText;
    this.group = group;
    this.pager = pager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FraRoomMedalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fra_room_medal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FraRoomMedalBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Each break leaves id on the failed lookup; e.g. if rounded_image through tab_layout resolve
    // but subtitle_text_6 does not, the message names subtitle_text_6.
    missingId: {
      id = R.id.rounded_image;
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.rl_user_bg;
      AppCompatImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.divider_5;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.title_text_12;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.subtitle_text_6;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.group_5;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.nextBtn;
      TextView nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
          // Throws directly rather than breaking; the message is built from the same id, so the
          // result matches the shared path below.
          throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }

      // The root is cast only here, after every lookup, so a root that is not a ConstraintLayout
      // fails with ClassCastException only when all nine views were found.
      return new FraRoomMedalBinding((ConstraintLayout) rootView, avatar, badge, divider,
          titleText, tabLayout, subtitleText, group, pager, nextBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
