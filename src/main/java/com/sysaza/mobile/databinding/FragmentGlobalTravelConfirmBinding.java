/*
 * Builds a typed view of the fragment_global_travel_confirm layout: the root plus eight children
 * found by id. Callers either inflate the layout through inflate, which hands the new root to
 * bind, or pass an existing root to bind directly. bind looks up every child before it builds the
 * object, so an instance exists only when all eight were found and every public field is non-null.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysaza.mobile.R;
import com.sysaza.mobile.view.DrawableCenterTextView;

public final class FragmentGlobalTravelConfirmBinding implements ViewBinding {
  /**
   * Same object as the view passed to bind, cast to ConstraintLayout; the layout's top element
   * must therefore be a ConstraintLayout or the cast throws ClassCastException.
   */
  private final ConstraintLayout rootView;

  public final ImageView firstImage;

  public final ImageView secondImage;

  public final DrawableCenterTextView drawableTextView;

  public final CheckBox checkBox;

  public final TextView titleText;

  public final TextView messageText;

  public final ImageView thirdImage;

  public final ImageView fourthImage;

  /**
   * Private, so the only way to get an instance is through bind after every lookup has succeeded.
   */
  private FragmentGlobalTravelConfirmBinding(ConstraintLayout rootView, ImageView firstImage,
      ImageView secondImage, DrawableCenterTextView drawableTextView, CheckBox checkBox,
      TextView titleText, TextView messageText, ImageView thirdImage, ImageView fourthImage) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.drawableTextView = drawableTextView;
    this.checkBox = checkBox;
    this.titleText = titleText;
    this.messageText = messageText;
    this.thirdImage = thirdImage;
    this.fourthImage = fourthImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGlobalTravelConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false as attachToRoot makes inflate return the layout's own root rather than parent,
    // which is the view bind needs; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_global_travel_confirm, parent, false);
    // parent is dereferenced only on this branch, so a null parent works only when attachToParent
    // is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGlobalTravelConfirmBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // Any lookup that returns null breaks out of this block with id still holding the failing
    // view's id, skipping the constructor and falling to the throw below. Lookups run top to
    // bottom, so if several views are absent, the first one in this order is the one reported.
    missingId: {
      id = R.id.rl_user_bg;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.second_image;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.drawable_text_view;
      DrawableCenterTextView drawableTextView = ViewBindings.findChildViewById(rootView, id);
      if (drawableTextView == null) {
        break missingId;
      }

      id = R.id.check_box;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.rich_text_view;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = R.id.body_text;
      ImageView fourthImage = ViewBindings.findChildViewById(rootView, id);
      if (fourthImage == null) {
        break missingId;
      }

      return new FragmentGlobalTravelConfirmBinding((ConstraintLayout) rootView, firstImage,
          secondImage, drawableTextView, checkBox, titleText, messageText, thirdImage,
          fourthImage);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
