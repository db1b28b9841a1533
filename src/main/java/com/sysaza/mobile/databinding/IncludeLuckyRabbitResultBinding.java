/*
 * Wraps an already inflated result view whose ConstraintLayout root holds three images and a
 * RecyclerView. bind looks up the images, then the list, and returns a binding only when all four
 * are present; otherwise it throws naming the first missing id. The root serves both as getRoot
 * and as listLayout.
 */
package com.sysaza.mobile.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysaza.mobile.R;

public final class IncludeLuckyRabbitResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * This field is filled from R.id.rabbit_image, not from an id matching its own name.
   */
  @NonNull
  public final ImageView firstImage;

  /**
   * This field is filled from R.id.icon_image.
   */
  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  /**
   * This is the same object as the root, because bind assigns the cast root view here.
   */
  @NonNull
  public final ConstraintLayout listLayout;

  @NonNull
  public final RecyclerView recordList;

  private IncludeLuckyRabbitResultBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView firstImage, @NonNull ImageView secondImage, @NonNull ImageView thirdImage,
      @NonNull ConstraintLayout listLayout, @NonNull RecyclerView recordList) {
    this.rootLayout = rootLayout;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.listLayout = listLayout;
    this.recordList = recordList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static IncludeLuckyRabbitResultBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn and reports the first missing one by its resource name.
    int id;
    missingId: {
      id = R.id.rabbit_image;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.third_image;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      // The root is cast only after the three image lookups, so a wrong root type surfaces as
      // ClassCastException only when those images exist.
      ConstraintLayout listLayout = (ConstraintLayout) rootView;

      id = R.id.record_list;
      RecyclerView recordList = ViewBindings.findChildViewById(rootView, id);
      if (recordList == null) {
        break missingId;
      }

      return new IncludeLuckyRabbitResultBinding((ConstraintLayout) rootView, firstImage,
          secondImage, thirdImage, listLayout, recordList);
    }
    // For example, if rabbit_image and icon_image are found but third_image is not, id holds
    // R.id.third_image and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
