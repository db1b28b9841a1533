/*
 * Binds the fragment_lucky_rabbit layout: six images, a title, a RecyclerView, an SVGA animation
 * view, an included sub-layout and the ConstraintLayout root. inflate creates the tree and passes
 * it to bind. bind looks up each child by id, wraps the included subtree in its own
 * IncludeLuckyRabbitResultBinding, and constructs the object only after every step succeeds.
 * contentLayout is the root itself rather than a separate child.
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

import com.opensource.svgaplayer.SVGAImageView;
import com.sysaza.mobile.R;

public final class FragmentLuckyRabbitBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView firstImage;

  public final TextView titleText;

  public final ConstraintLayout contentLayout;

  public final ImageView secondImage;

  public final ImageView thirdImage;

  public final RecyclerView recyclerView;

  public final ImageView fourthImage;

  /**
   * Binding of the included result layout. It is built by IncludeLuckyRabbitResultBinding.bind
   * from the view found under result_binding, so it shares that subtree rather than copying it.
   */
  public final IncludeLuckyRabbitResultBinding resultBinding;

  public final SVGAImageView animationView;

  public final ImageView fifthImage;

  public final ImageView sixthImage;

  private FragmentLuckyRabbitBinding(ConstraintLayout rootView, ImageView firstImage,
      TextView titleText, ConstraintLayout contentLayout, ImageView secondImage,
      ImageView thirdImage, RecyclerView recyclerView, ImageView fourthImage,
      IncludeLuckyRabbitResultBinding resultBinding, SVGAImageView animationView,
      ImageView fifthImage, ImageView sixthImage) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.recyclerView = recyclerView;
    this.fourthImage = fourthImage;
    this.resultBinding = resultBinding;
    this.animationView = animationView;
    this.fifthImage = fifthImage;
    this.sixthImage = sixthImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLuckyRabbitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is this layout's top view and can be handed to bind.
    View root = inflater.inflate(R.layout.fragment_lucky_rabbit, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLuckyRabbitBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // Lookups run top to bottom. The first null breaks out with id set to that view, so later
    // views, including the included subtree, are never examined.
    missingId: {
      id = R.id.rl_user_bg;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.drawable_text_view;
      // The id drawable_text_view is read into a plain TextView field here; the assignment
      // succeeds for any view that extends TextView.
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root serves as contentLayout without a lookup, so no null check or id update is
      // needed.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.filter;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.image_six_3;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = R.id.recycler_one;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sort;
      ImageView fourthImage = ViewBindings.findChildViewById(rootView, id);
      if (fourthImage == null) {
        break missingId;
      }

      // The included layout's root is first checked like any other child, so its absence is
      // reported through the same missing-id path.
      id = R.id.result_binding;
      View resultView = ViewBindings.findChildViewById(rootView, id);
      if (resultView == null) {
        break missingId;
      }
      // Delegates binding of the included subtree's own children to
      // IncludeLuckyRabbitResultBinding. Any exception that call raises propagates unchanged and
      // bypasses the message built below.
      IncludeLuckyRabbitResultBinding resultBinding = IncludeLuckyRabbitResultBinding.bind(resultView);

      id = R.id.animation_view_2;
      SVGAImageView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.image_nine_2;
      ImageView fifthImage = ViewBindings.findChildViewById(rootView, id);
      if (fifthImage == null) {
        break missingId;
      }

      id = R.id.image_ten_2;
      ImageView sixthImage = ViewBindings.findChildViewById(rootView, id);
      if (sixthImage == null) {
        break missingId;
      }

      // Every child, including the nested binding, is resolved by this point, so no field of the
      // new object is null.
      return new FragmentLuckyRabbitBinding((ConstraintLayout) rootView, firstImage, titleText,
          contentLayout, secondImage, thirdImage, recyclerView, fourthImage, resultBinding,
          animationView, fifthImage, sixthImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
