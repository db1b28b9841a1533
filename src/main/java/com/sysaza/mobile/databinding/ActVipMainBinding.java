/*
 * Builds one object of typed, final references to the views of the act_vip_main layout. Callers
 * either inflate the layout through one of the two inflate overloads, which hand the new root to
 * bind, or pass an existing root straight to bind. bind looks up each required child by id in a
 * fixed order and stops at the first one that is absent, throwing an exception that names that id.
 * The private constructor runs only once every lookup has succeeded. The root itself is cast to
 * ConstraintLayout and serves as both rootView and containerLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.sysaza.mobile.R;

public final class ActVipMainBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as containerLayout, because bind passes the root
   * for both parameters.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView avatarImage;

  /**
   * Filled from the view whose id is backImage, not from an id matching this field's name.
   */
  @NonNull
  public final AppCompatImageView badgeImage;

  @NonNull
  public final AppCompatImageView bgImage;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final AppCompatImageView privilegeImage1;

  /**
   * Held as a RecyclerView despite its image-style name. The assignment in bind throws
   * ClassCastException if the view with this id is of another type.
   */
  @NonNull
  public final RecyclerView privilegeImage2;

  @NonNull
  public final AppCompatImageView privilegeImage3;

  /**
   * Filled from the view whose id is settingList and held as a RecyclerView.
   */
  @NonNull
  public final RecyclerView privilegeImage4;

  @NonNull
  public final AppCompatImageView privilegeImage5;

  @NonNull
  public final AppCompatImageView privilegeImage6;

  /**
   * Filled from the view whose id is privilegeList, which is a different lookup from
   * privilegeImage2 and privilegeImage4.
   */
  @NonNull
  public final RecyclerView privilegeList;

  @NonNull
  public final AppCompatImageView privilegeImage7;

  /**
   * Only bind calls this, and only after every lookup has returned a view. As a result, each field
   * is non-null for the binding's whole lifetime.
   */
  private ActVipMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView avatarImage, @NonNull AppCompatImageView badgeImage,
      @NonNull AppCompatImageView bgImage, @NonNull ConstraintLayout containerLayout,
      @NonNull TextView nameText, @NonNull AppCompatImageView privilegeImage1,
      @NonNull RecyclerView privilegeImage2, @NonNull AppCompatImageView privilegeImage3,
      @NonNull RecyclerView privilegeImage4, @NonNull AppCompatImageView privilegeImage5,
      @NonNull AppCompatImageView privilegeImage6, @NonNull RecyclerView privilegeList,
      @NonNull AppCompatImageView privilegeImage7) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.badgeImage = badgeImage;
    this.bgImage = bgImage;
    this.containerLayout = containerLayout;
    this.nameText = nameText;
    this.privilegeImage1 = privilegeImage1;
    this.privilegeImage2 = privilegeImage2;
    this.privilegeImage3 = privilegeImage3;
    this.privilegeImage4 = privilegeImage4;
    this.privilegeImage5 = privilegeImage5;
    this.privilegeImage6 = privilegeImage6;
    this.privilegeList = privilegeList;
    this.privilegeImage7 = privilegeImage7;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActVipMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActVipMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attaching so that inflate returns the layout's own root rather than the
    // parent. When a parent is given, it still supplies the layout params, and attaching is done
    // by hand below.
    View root = inflater.inflate(R.layout.act_vip_main, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActVipMainBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    // A break from this labeled block skips the return and falls through to the throw below, with
    // id still set to the lookup that failed. For example, if avatarImage is found but backImage
    // is not, the block exits with id equal to R.id.backImage.
    missingId: {
      id = R.id.avatarImage;
      RoundedImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.backImage;
      AppCompatImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.bgImage;
      AppCompatImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      // No lookup happens here, because the root itself is the container. The cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.privilegeImage1;
      AppCompatImageView privilegeImage1 = ViewBindings.findChildViewById(rootView, id);
      if (privilegeImage1 == null) {
        break missingId;
      }

      id = R.id.privilegeImage2;
      RecyclerView privilegeImage2 = ViewBindings.findChildViewById(rootView, id);
      if (privilegeImage2 == null) {
        break missingId;
      }

      id = R.id.privilegeImage3;
      AppCompatImageView privilegeImage3 = ViewBindings.findChildViewById(rootView, id);
      if (privilegeImage3 == null) {
        break missingId;
      }

      id = R.id.settingList;
      RecyclerView privilegeImage4 = ViewBindings.findChildViewById(rootView, id);
      if (privilegeImage4 == null) {
        break missingId;
      }

      id = R.id.privilegeImage5;
      AppCompatImageView privilegeImage5 = ViewBindings.findChildViewById(rootView, id);
      if (privilegeImage5 == null) {
        break missingId;
      }

      id = R.id.privilegeImage6;
      AppCompatImageView privilegeImage6 = ViewBindings.findChildViewById(rootView, id);
      if (privilegeImage6 == null) {
        break missingId;
      }

      id = R.id.privilegeList;
      RecyclerView privilegeList = ViewBindings.findChildViewById(rootView, id);
      if (privilegeList == null) {
        break missingId;
      }

      id = R.id.privilegeImage7;
      AppCompatImageView privilegeImage7 = ViewBindings.findChildViewById(rootView, id);
      if (privilegeImage7 == null) {
        break missingId;
      }

      // Reached only when all twelve lookups above have returned a view.
      return new ActVipMainBinding((ConstraintLayout) rootView, avatarImage, badgeImage, bgImage,
          containerLayout, nameText, privilegeImage1, privilegeImage2, privilegeImage3,
          privilegeImage4, privilegeImage5, privilegeImage6, privilegeList, privilegeImage7);
    }
    // getResourceName turns the failed id into its full package:type/entry name, so the message
    // says which view is missing. The failure surfaces as a NullPointerException instead of
    // leaving a null field in the binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
