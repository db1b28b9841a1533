/*
 * Binds the fragment_global_travel layout to typed fields: ten ImageViews, several text views
 * including custom StrokeTextView and DrawableCenterTextView instances, two RecyclerViews, a
 * placeholder View and a nested IncludeGlobalTravelResultBinding. inflate builds the tree
 * unattached, optionally adds it to the parent and calls bind. bind resolves twenty-one children
 * by id in a fixed order and treats the root itself as contentLayout, so that field and getRoot
 * return the same ConstraintLayout. It returns a binding only when every lookup succeeds, and
 * otherwise throws a NullPointerException naming the first missing id.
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

import com.sysaza.mobile.R;
import com.sysaza.mobile.view.DrawableCenterTextView;
import com.sysaza.mobile.view.StrokeTextView;

public final class FragmentGlobalTravelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DrawableCenterTextView centerTextOne;

  @NonNull
  public final DrawableCenterTextView centerTextTwo;

  @NonNull
  public final ConstraintLayout contentLayout;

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

  /**
   * Declared as a plain View, so bind only checks that a view with id placeholder_view exists,
   * whatever its class.
   */
  @NonNull
  public final View placeholderView;

  @NonNull
  public final RecyclerView recyclerOne;

  @NonNull
  public final RecyclerView recyclerTwo;

  /**
   * Holds a binding built by IncludeGlobalTravelResultBinding.bind from the view with id
   * result_binding, not the view itself.
   */
  @NonNull
  public final IncludeGlobalTravelResultBinding resultLayout;

  @NonNull
  public final StrokeTextView strokeText;

  @NonNull
  public final TextView textFour;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView titleText;

  /**
   * The constructor receives the views in lookup order, with contentLayout in sixth place, and
   * only stores them; contentLayout is the same object as rootView.
   */
  private FragmentGlobalTravelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageOne, @NonNull ImageView imageTwo, @NonNull ImageView imageThree,
      @NonNull View placeholderView, @NonNull TextView titleText,
      @NonNull ConstraintLayout contentLayout, @NonNull StrokeTextView strokeText,
      @NonNull ImageView imageFour, @NonNull DrawableCenterTextView centerTextOne,
      @NonNull ImageView imageFive, @NonNull ImageView imageSix, @NonNull TextView textTwo,
      @NonNull TextView textThree, @NonNull RecyclerView recyclerOne,
      @NonNull ImageView imageSeven, @NonNull ImageView imageEight,
      @NonNull IncludeGlobalTravelResultBinding resultLayout,
      @NonNull RecyclerView recyclerTwo, @NonNull ImageView imageNine,
      @NonNull TextView textFour, @NonNull ImageView imageTen,
      @NonNull DrawableCenterTextView centerTextTwo) {
    this.rootView = rootView;
    this.centerTextOne = centerTextOne;
    this.centerTextTwo = centerTextTwo;
    this.contentLayout = contentLayout;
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
    this.placeholderView = placeholderView;
    this.recyclerOne = recyclerOne;
    this.recyclerTwo = recyclerTwo;
    this.resultLayout = resultLayout;
    this.strokeText = strokeText;
    this.textFour = textFour;
    this.textThree = textThree;
    this.textTwo = textTwo;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGlobalTravelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, so the result is the layout's own root for bind; a true attachToParent
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_global_travel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGlobalTravelBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Each lookup sets id first, so a break leaves id on the failing view; if everything up to
    // recycler_one resolves but sort is missing, the message names sort and the seven lookups
    // after it are skipped.
    missingId: {
      id = R.id.image_one_2;
      ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      // imageTwo is filled from the view with id rl_user_bg, and titleText below from
      // drawable_text_view.
      id = R.id.rl_user_bg;
      ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = R.id.image_three;
      ImageView imageThree = ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = R.id.placeholder_view;
      View placeholderView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView == null) {
        break missingId;
      }

      id = R.id.drawable_text_view;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // contentLayout is the root itself, not a looked-up child, so no id is set here; the cast
      // runs mid-sequence, so a root that is not a ConstraintLayout throws ClassCastException even
      // if a later view is also missing.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.stroke_text;
      StrokeTextView strokeText = ViewBindings.findChildViewById(rootView, id);
      if (strokeText == null) {
        break missingId;
      }

      id = R.id.image_four_2;
      ImageView imageFour = ViewBindings.findChildViewById(rootView, id);
      if (imageFour == null) {
        break missingId;
      }

      id = R.id.center_text_one;
      DrawableCenterTextView centerTextOne = ViewBindings.findChildViewById(rootView, id);
      if (centerTextOne == null) {
        break missingId;
      }

      // imageFive comes from the id filter, imageSeven below from sort, and imageEight from
      // top_tips.
      id = R.id.filter;
      ImageView imageFive = ViewBindings.findChildViewById(rootView, id);
      if (imageFive == null) {
        break missingId;
      }

      id = R.id.image_six_3;
      ImageView imageSix = ViewBindings.findChildViewById(rootView, id);
      if (imageSix == null) {
        break missingId;
      }

      id = R.id.text_two_2;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.text_three_2;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = R.id.recycler_one;
      RecyclerView recyclerOne = ViewBindings.findChildViewById(rootView, id);
      if (recyclerOne == null) {
        break missingId;
      }

      id = R.id.sort;
      ImageView imageSeven = ViewBindings.findChildViewById(rootView, id);
      if (imageSeven == null) {
        break missingId;
      }

      id = R.id.top_tips;
      ImageView imageEight = ViewBindings.findChildViewById(rootView, id);
      if (imageEight == null) {
        break missingId;
      }

      id = R.id.result_binding;
      // Looked up as a plain View because only the included layout's root is needed to build its
      // binding.
      View resultLayout = ViewBindings.findChildViewById(rootView, id);
      if (resultLayout == null) {
        break missingId;
      }
      // The nested binding is created from the found view before the remaining lookups, so its
      // bind runs even when a later missing view then makes this method throw.
      IncludeGlobalTravelResultBinding binding_resultLayout = IncludeGlobalTravelResultBinding.bind(resultLayout);

      id = R.id.recycler_two;
      RecyclerView recyclerTwo = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTwo == null) {
        break missingId;
      }

      id = R.id.image_nine_2;
      ImageView imageNine = ViewBindings.findChildViewById(rootView, id);
      if (imageNine == null) {
        break missingId;
      }

      id = R.id.text_four_2;
      TextView textFour = ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      id = R.id.image_ten_2;
      ImageView imageTen = ViewBindings.findChildViewById(rootView, id);
      if (imageTen == null) {
        break missingId;
      }

      id = R.id.center_text_two;
      DrawableCenterTextView centerTextTwo = ViewBindings.findChildViewById(rootView, id);
      if (centerTextTwo == null) {
        break missingId;
      }

      // The root is cast again here for the rootView field; it is the same ConstraintLayout
      // already stored in contentLayout.
      return new FragmentGlobalTravelBinding((ConstraintLayout) rootView, imageOne, imageTwo,
          imageThree, placeholderView, titleText, contentLayout, strokeText, imageFour,
          centerTextOne, imageFive, imageSix, textTwo, textThree, recyclerOne, imageSeven,
          imageEight, binding_resultLayout, recyclerTwo, imageNine, textFour, imageTen,
          centerTextTwo);
    }
    // getResourceName converts the id into a full resource name for the message, and itself throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
