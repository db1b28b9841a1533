/*
 * Binds the fragment_bosom_friend_default_theme layout to typed fields: seven AppCompatImageViews,
 * a TextView and a BosomFriendRoomProductionView under a ConstraintLayout root. inflate creates
 * the tree without attaching it, optionally adds it to the parent, then defers to bind. bind looks
 * the children up one by one in a fixed order and constructs the binding only when all nine are
 * present; otherwise it throws a NullPointerException naming the missing id. The binding keeps no
 * other state, so its fields are just the views found inside that root.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysaza.mobile.R;
import com.sysaza.mobile.ui.me.user.bosom.BosomFriendRoomProductionView;

public final class FragmentBosomFriendDefaultThemeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageFive;

  @NonNull
  public final AppCompatImageView imageFour;

  @NonNull
  public final AppCompatImageView imageOne;

  @NonNull
  public final AppCompatImageView imageSeven;

  @NonNull
  public final AppCompatImageView imageSix;

  @NonNull
  public final AppCompatImageView imageThree;

  @NonNull
  public final AppCompatImageView imageTwo;

  @NonNull
  public final BosomFriendRoomProductionView productionView;

  @NonNull
  public final TextView textView;

  /**
   * The constructor takes the views in lookup order, imageOne first, while the fields are declared
   * alphabetically; it only stores references and does no checking, because bind has already done
   * it.
   */
  private FragmentBosomFriendDefaultThemeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageOne, @NonNull AppCompatImageView imageTwo,
      @NonNull AppCompatImageView imageThree, @NonNull AppCompatImageView imageFour,
      @NonNull AppCompatImageView imageFive, @NonNull AppCompatImageView imageSix,
      @NonNull AppCompatImageView imageSeven, @NonNull TextView textView,
      @NonNull BosomFriendRoomProductionView productionView) {
    this.rootView = rootView;
    this.imageFive = imageFive;
    this.imageFour = imageFour;
    this.imageOne = imageOne;
    this.imageSeven = imageSeven;
    this.imageSix = imageSix;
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
  public static FragmentBosomFriendDefaultThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view equal to the layout root even when a parent is given,
    // so bind sees the ConstraintLayout; a true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_bosom_friend_default_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBosomFriendDefaultThemeBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // The labelled block is left early on the first null lookup, and id then still holds that
    // view's id; with image_one and image_two present but rl_user_bg absent, the error names
    // rl_user_bg.
    missingId: {
      id = R.id.image_one;
      AppCompatImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.image_two;
      AppCompatImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      // The imageThree field is filled from the view with id rl_user_bg, not from an image_three
      // id.
      id = R.id.rl_user_bg;
      AppCompatImageView imageThree = ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = R.id.image_four;
      AppCompatImageView imageFour = ViewBindings.findChildViewById(rootView, id);
      if (imageFour == null) {
        break missingId;
      }

      id = R.id.image_five;
      AppCompatImageView imageFive = ViewBindings.findChildViewById(rootView, id);
      if (imageFive == null) {
        break missingId;
      }

      id = R.id.image_six;
      AppCompatImageView imageSix = ViewBindings.findChildViewById(rootView, id);
      if (imageSix == null) {
        break missingId;
      }

      id = R.id.image_seven_2;
      AppCompatImageView imageSeven = ViewBindings.findChildViewById(rootView, id);
      if (imageSeven == null) {
        break missingId;
      }

      id = R.id.text_view_2;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.production_view;
      BosomFriendRoomProductionView productionView = ViewBindings.findChildViewById(rootView, id);
      if (productionView == null) {
        break missingId;
      }

      return new FragmentBosomFriendDefaultThemeBinding((ConstraintLayout) rootView, imageOne,
          imageTwo, imageThree, imageFour, imageFive, imageSix, imageSeven, textView,
          productionView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
