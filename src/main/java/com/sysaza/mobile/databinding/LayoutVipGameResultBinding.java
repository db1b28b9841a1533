/*
 * Binds the layout_vip_game_result layout: a ConstraintLayout root holding five image views, two
 * text views and two ConstraintLayout Groups. inflate produces the tree and passes its root to
 * bind, which checks nine ids in a fixed order. At the first id with no view, bind throws with
 * that id's resource name; otherwise it hands every view to the private constructor.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysaza.mobile.R;

public final class LayoutVipGameResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only AppCompatImageView here; the other four image fields accept any ImageView, so this
   * lookup has the narrower type requirement.
   */
  @NonNull
  public final AppCompatImageView firstImageView;

  @NonNull
  public final ImageView secondImageView;

  /**
   * Groups set the visibility of the views they reference by id rather than containing them, so
   * toggling firstGroup or secondGroup shows or hides several views together.
   */
  @NonNull
  public final Group firstGroup;

  @NonNull
  public final ImageView thirdImageView;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final ImageView fourthImageView;

  @NonNull
  public final Group secondGroup;

  @NonNull
  public final ImageView fifthImageView;

  @NonNull
  public final TextView secondTextView;

  private LayoutVipGameResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView firstImageView, @NonNull ImageView secondImageView,
      @NonNull Group firstGroup, @NonNull ImageView thirdImageView, @NonNull TextView firstTextView,
      @NonNull ImageView fourthImageView, @NonNull Group secondGroup,
      @NonNull ImageView fifthImageView, @NonNull TextView secondTextView) {
    this.rootView = rootView;
    this.firstImageView = firstImageView;
    this.secondImageView = secondImageView;
    this.firstGroup = firstGroup;
    this.thirdImageView = thirdImageView;
    this.firstTextView = firstTextView;
    this.fourthImageView = fourthImageView;
    this.secondGroup = secondGroup;
    this.fifthImageView = fifthImageView;
    this.secondTextView = secondTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes parent to the inflater only for layout params; parent must be non-null when
   * attachToParent is true, because addView is called on it.
   */
  @NonNull
  public static LayoutVipGameResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_vip_game_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVipGameResultBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by its resource name.
    int id;
    // Each failed lookup breaks here with id still set. For example, if first_group is absent, id
    // holds R.id.first_group, the six later lookups are skipped and the exception names
    // first_group.
    missingId: {
      id = R.id.rl_user_bg;
      AppCompatImageView firstImageView = ViewBindings.findChildViewById(rootView, id);
      if (firstImageView == null) {
        break missingId;
      }

      id = R.id.second_image_view;
      ImageView secondImageView = ViewBindings.findChildViewById(rootView, id);
      if (secondImageView == null) {
        break missingId;
      }

      id = R.id.first_group;
      Group firstGroup = ViewBindings.findChildViewById(rootView, id);
      if (firstGroup == null) {
        break missingId;
      }

      id = R.id.third_image_view;
      ImageView thirdImageView = ViewBindings.findChildViewById(rootView, id);
      if (thirdImageView == null) {
        break missingId;
      }

      // bind follows the ids, not the field names, so the layout must define first_text_view_2
      // here and second_text_view_3 below.
      id = R.id.first_text_view_2;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.fourth_image_view_2;
      ImageView fourthImageView = ViewBindings.findChildViewById(rootView, id);
      if (fourthImageView == null) {
        break missingId;
      }

      id = R.id.second_group;
      Group secondGroup = ViewBindings.findChildViewById(rootView, id);
      if (secondGroup == null) {
        break missingId;
      }

      id = R.id.fifth_image_view;
      ImageView fifthImageView = ViewBindings.findChildViewById(rootView, id);
      if (fifthImageView == null) {
        break missingId;
      }

      id = R.id.second_text_view_3;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      // Argument order must match the constructor's; several adjacent parameters are ImageView, so
      // a swap would compile and wire the wrong views.
      return new LayoutVipGameResultBinding((ConstraintLayout) rootView, firstImageView,
          secondImageView, firstGroup, thirdImageView, firstTextView, fourthImageView, secondGroup,
          fifthImageView, secondTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
