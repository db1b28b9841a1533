/*
 * Binds the dynamic share layout to typed references. inflate creates the tree from
 * R.layout.layout_dynamic_share inside an optional parent, and bind resolves each required child
 * by ID before building the binding. bind does not store the root as a content layout: the
 * ConstraintLayout root is reachable only through getRoot. A missing child stops binding at that
 * ID with a NullPointerException naming its resource, and a root that is not a ConstraintLayout
 * fails the cast at construction.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.sysaza.mobile.R;

public final class LayoutDynamicShareBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot. No public field aliases it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Resolved from ID divider_3 and typed as a plain View, so any widget class with that ID is
   * accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView textOne;

  /**
   * Bound to image_one_4.
   */
  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ConstraintLayout layoutOne;

  @NonNull
  public final RoundedImageView avatarOne;

  @NonNull
  public final TextView textTwo;

  /**
   * avatarOne and avatarTwo are RoundedImageView instances bound to avatar_one and avatar_two.
   */
  @NonNull
  public final RoundedImageView avatarTwo;

  /**
   * Bound to ID icon_sixth, not an image_two ID.
   */
  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textFour;

  /**
   * A TextView bound to ID pwd_edit_text; the lookup only requires that view to be a TextView or a
   * subclass of it.
   */
  @NonNull
  public final TextView textFive;

  @NonNull
  public final ConstraintLayout layoutTwo;

  /**
   * Bound to recycler_view_6, the last lookup in bind.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private; instances are created only by bind once all thirteen children are found.
   */
  private LayoutDynamicShareBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull TextView textOne, @NonNull ImageView imageOne,
      @NonNull ConstraintLayout layoutOne, @NonNull RoundedImageView avatarOne,
      @NonNull TextView textTwo, @NonNull RoundedImageView avatarTwo, @NonNull ImageView imageTwo,
      @NonNull TextView textThree, @NonNull TextView textFour, @NonNull TextView textFive,
      @NonNull ConstraintLayout layoutTwo, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.divider = divider;
    this.textOne = textOne;
    this.imageOne = imageOne;
    this.layoutOne = layoutOne;
    this.avatarOne = avatarOne;
    this.textTwo = textTwo;
    this.avatarTwo = avatarTwo;
    this.imageTwo = imageTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
    this.layoutTwo = layoutTwo;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument form is offered, so callers pass the parent, or null, and the attach
   * flag explicitly. With a null parent, attachToParent must be false, since addView is called on
   * the parent.
   */
  @NonNull
  public static LayoutDynamicShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind needs. The
    // parent is used only for layout params until the optional addView.
    View root = inflater.inflate(R.layout.layout_dynamic_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in declaration order, and id is set before each one, so a break leaves id on the
   * first ID that was not found.
   */
  @NonNull
  public static LayoutDynamicShareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.divider_3;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.text_one;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.image_one_4;
      ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.layout_one;
      ConstraintLayout layoutOne = ViewBindings.findChildViewById(rootView, id);
      if (layoutOne == null) {
        break missingId;
      }

      id = R.id.avatar_one;
      RoundedImageView avatarOne = ViewBindings.findChildViewById(rootView, id);
      if (avatarOne == null) {
        break missingId;
      }

      id = R.id.text_two;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.avatar_two;
      RoundedImageView avatarTwo = ViewBindings.findChildViewById(rootView, id);
      if (avatarTwo == null) {
        break missingId;
      }

      id = R.id.icon_sixth;
      ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = R.id.text_three;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = R.id.text_four;
      TextView textFour = ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      id = R.id.pwd_edit_text;
      TextView textFive = ViewBindings.findChildViewById(rootView, id);
      if (textFive == null) {
        break missingId;
      }

      id = R.id.layout_two;
      ConstraintLayout layoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (layoutTwo == null) {
        break missingId;
      }

      id = R.id.recycler_view_6;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root cast happens here, after every lookup, so a wrong root type is detected only when
      // all thirteen children exist.
      return new LayoutDynamicShareBinding((ConstraintLayout) rootView, divider, textOne, imageOne,
          layoutOne, avatarOne, textTwo, avatarTwo, imageTwo, textThree, textFour, textFive,
          layoutTwo, recyclerView);
    }
    // For example, if icon_sixth is missing, seven earlier lookups have succeeded, text_three
    // onward is skipped, and the message ends with the full resource name of icon_sixth.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
