/*
 * Binds dialog_room_travel_more, a ConstraintLayout root holding three ImageViews and three plain
 * Views. inflate builds the tree detached, optionally adds it to parent, then calls bind. bind
 * runs six ID lookups, stops at the first miss and throws a NullPointerException naming that ID.
 * The three Views are kept only as View, so no type check applies to them.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sysaza.mobile.R;

public final class DialogRoomTravelMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final View firstView;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final View secondView;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final View thirdView;

  /**
   * Arguments interleave images and views (image, view, image, view, image, view), while bind
   * finds all three images before any view; both orders must be kept straight when adding a field.
   */
  private DialogRoomTravelMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView firstImage, @NonNull View firstView, @NonNull ImageView secondImage,
      @NonNull View secondView, @NonNull ImageView thirdImage, @NonNull View thirdView) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.firstView = firstView;
    this.secondImage = secondImage;
    this.secondView = secondView;
    this.thirdImage = thirdImage;
    this.thirdView = thirdView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomTravelMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_room_travel_more, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomTravelMoreBinding bind(@NonNull View rootView) {
    // id holds the lookup in progress so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups run in ascending ID order and stop at the first miss. If R.id.icon_third and
      // R.id.second_divider are both absent, only the name for R.id.icon_third appears in the message.
      id = R.id.first_image;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.icon_third;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.fifth_image;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      // R.id.sixth_image is read as a plain View into firstView, so a view of any class with that
      // ID is accepted.
      id = R.id.sixth_image;
      View firstView = ViewBindings.findChildViewById(rootView, id);
      if (firstView == null) {
        break missingId;
      }

      id = R.id.second_divider;
      View secondView = ViewBindings.findChildViewById(rootView, id);
      if (secondView == null) {
        break missingId;
      }

      id = R.id.third_view;
      View thirdView = ViewBindings.findChildViewById(rootView, id);
      if (thirdView == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all six lookups succeed, so a wrong root type
      // appears as ClassCastException only when no child is missing.
      return new DialogRoomTravelMoreBinding((ConstraintLayout) rootView, firstImage, firstView,
          secondImage, secondView, thirdImage, thirdView);
    }
    // id still holds the constant that failed; getResourceName turns it into a package:type/entry
    // string, for example one ending in id/third_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
