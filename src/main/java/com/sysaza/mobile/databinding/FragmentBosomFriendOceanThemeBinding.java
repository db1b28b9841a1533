/*
 * Binds the fragment_bosom_friend_ocean_theme layout to typed fields: ten ImageViews, five libpag
 * PAGView animation views, a TextView and a BosomFriendRoomProductionView, all under a
 * ConstraintLayout root. inflate builds the tree unattached, optionally adds it to the parent, and
 * hands the root to bind. bind resolves the seventeen children in a fixed order: images first,
 * then animations, then the text and production views. It builds the binding only when every
 * lookup succeeds. On the first miss it stops and throws a NullPointerException carrying that
 * view's resource name.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysaza.mobile.R;
import com.sysaza.mobile.ui.me.user.bosom.BosomFriendRoomProductionView;

import org.libpag.PAGView;

public final class FragmentBosomFriendOceanThemeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The five animation fields are libpag PAGView instances, which bind finds after all ten images.
   */
  @NonNull
  public final PAGView animationFive;

  @NonNull
  public final PAGView animationFour;

  @NonNull
  public final PAGView animationOne;

  @NonNull
  public final PAGView animationThree;

  @NonNull
  public final PAGView animationTwo;

  @NonNull
  public final ImageView imageEight;

  @NonNull
  public final ImageView imageFive;

  @NonNull
  public final ImageView imageFour;

  @NonNull
  public final ImageView imageNine;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageSeven;

  @NonNull
  public final ImageView imageSix;

  @NonNull
  public final ImageView imageTen;

  @NonNull
  public final ImageView imageThree;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final BosomFriendRoomProductionView productionView;

  @NonNull
  public final TextView textView;

  /**
   * Parameters arrive in lookup order (images one to ten, then the animations, the text and the
   * production view), unlike the field order; the constructor only copies references.
   */
  private FragmentBosomFriendOceanThemeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageOne, @NonNull ImageView imageTwo, @NonNull ImageView imageThree,
      @NonNull ImageView imageFour, @NonNull ImageView imageFive, @NonNull ImageView imageSix,
      @NonNull ImageView imageSeven, @NonNull ImageView imageEight, @NonNull ImageView imageNine,
      @NonNull ImageView imageTen, @NonNull PAGView animationOne, @NonNull PAGView animationTwo,
      @NonNull PAGView animationThree, @NonNull PAGView animationFour,
      @NonNull PAGView animationFive, @NonNull TextView textView,
      @NonNull BosomFriendRoomProductionView productionView) {
    this.rootView = rootView;
    this.animationFive = animationFive;
    this.animationFour = animationFour;
    this.animationOne = animationOne;
    this.animationThree = animationThree;
    this.animationTwo = animationTwo;
    this.imageEight = imageEight;
    this.imageFive = imageFive;
    this.imageFour = imageFour;
    this.imageNine = imageNine;
    this.imageOne = imageOne;
    this.imageSeven = imageSeven;
    this.imageSix = imageSix;
    this.imageTen = imageTen;
    this.imageThree = imageThree;
    this.imageTwo = imageTwo;
    this.productionView = productionView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBosomFriendOceanThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false, so the returned view is the layout root
    // that bind casts; attaching is a separate addView call, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_bosom_friend_ocean_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBosomFriendOceanThemeBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Because id is set before each search and the block is exited on the first null, later views
    // are never searched; if image_one_3 through image_ten all resolve but animation_one does not,
    // the message names animation_one, and the remaining four animations, the text and the
    // production view are skipped.
    missingId: {
      id = R.id.image_one_3;
      ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      // The imageTwo field comes from the view with id ic_daily_check.
      id = R.id.ic_daily_check;
      ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = R.id.image_three_2;
      ImageView imageThree = ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = R.id.image_four_3;
      ImageView imageFour = ViewBindings.findChildViewById(rootView, id);
      if (imageFour == null) {
        break missingId;
      }

      id = R.id.image_five_2;
      ImageView imageFive = ViewBindings.findChildViewById(rootView, id);
      if (imageFive == null) {
        break missingId;
      }

      id = R.id.image_six_2;
      ImageView imageSix = ViewBindings.findChildViewById(rootView, id);
      if (imageSix == null) {
        break missingId;
      }

      id = R.id.image_seven;
      ImageView imageSeven = ViewBindings.findChildViewById(rootView, id);
      if (imageSeven == null) {
        break missingId;
      }

      id = R.id.image_eight;
      ImageView imageEight = ViewBindings.findChildViewById(rootView, id);
      if (imageEight == null) {
        break missingId;
      }

      id = R.id.image_nine;
      ImageView imageNine = ViewBindings.findChildViewById(rootView, id);
      if (imageNine == null) {
        break missingId;
      }

      id = R.id.image_ten;
      ImageView imageTen = ViewBindings.findChildViewById(rootView, id);
      if (imageTen == null) {
        break missingId;
      }

      id = R.id.animation_one;
      PAGView animationOne = ViewBindings.findChildViewById(rootView, id);
      if (animationOne == null) {
        break missingId;
      }

      id = R.id.animation_two;
      PAGView animationTwo = ViewBindings.findChildViewById(rootView, id);
      if (animationTwo == null) {
        break missingId;
      }

      id = R.id.animation_three;
      PAGView animationThree = ViewBindings.findChildViewById(rootView, id);
      if (animationThree == null) {
        break missingId;
      }

      id = R.id.animation_four;
      PAGView animationFour = ViewBindings.findChildViewById(rootView, id);
      if (animationFour == null) {
        break missingId;
      }

      id = R.id.animation_five;
      PAGView animationFive = ViewBindings.findChildViewById(rootView, id);
      if (animationFive == null) {
        break missingId;
      }

      // The textView field comes from the view with id tv_hatCountDownTime.
      id = R.id.tv_hatCountDownTime;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The same production_view id is used by the default-theme binding, so both themes expose a
      // production view of the same type.
      id = R.id.production_view;
      BosomFriendRoomProductionView productionView = ViewBindings.findChildViewById(rootView, id);
      if (productionView == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; the cast requires the root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new FragmentBosomFriendOceanThemeBinding((ConstraintLayout) rootView, imageOne,
          imageTwo, imageThree, imageFour, imageFive, imageSix, imageSeven, imageEight, imageNine,
          imageTen, animationOne, animationTwo, animationThree, animationFour, animationFive,
          textView, productionView);
    }
    // getResourceName turns the numeric id into its full resource name for the message; if these
    // resources do not know the id, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
