/*
 * Binds the fragment_global_travel_record_main layout: four images, a ViewPager and the
 * ConstraintLayout root. inflate builds the tree unattached, optionally adds it to parent, and
 * defers to bind. bind finds each child by id in declaration order and throws naming the first
 * absent one. contentLayout is not a child lookup; it is the root itself, so contentLayout and
 * getRoot refer to the same object.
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
import androidx.viewpager.widget.ViewPager;

import com.sysaza.mobile.R;

public final class FragmentGlobalTravelRecordMainBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView firstImage;

  public final ImageView secondImage;

  public final ImageView thirdImage;

  public final ConstraintLayout contentLayout;

  public final ViewPager viewPager;

  public final ImageView fourthImage;

  /**
   * contentLayout is passed alongside rootView, but bind supplies the same view for both.
   */
  private FragmentGlobalTravelRecordMainBinding(ConstraintLayout rootView, ImageView firstImage,
      ImageView secondImage, ImageView thirdImage, ConstraintLayout contentLayout,
      ViewPager viewPager, ImageView fourthImage) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.contentLayout = contentLayout;
    this.viewPager = viewPager;
    this.fourthImage = fourthImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGlobalTravelRecordMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is the layout's own top view; attaching, when requested,
    // is done by the next step.
    View root = inflater.inflate(R.layout.fragment_global_travel_record_main, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGlobalTravelRecordMainBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // A null result from any lookup exits this block with id naming that view; a successful pass
    // reaches the return and never touches the code after the block.
    missingId: {
      id = R.id.first_image_3;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.back_icon;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.rl_user_bg;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      // No lookup or null check here: the root is reused as contentLayout, so it cannot cause the
      // exception and id keeps its previous value.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.view_pager_3;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.fourth_image_5;
      ImageView fourthImage = ViewBindings.findChildViewById(rootView, id);
      if (fourthImage == null) {
        break missingId;
      }

      return new FragmentGlobalTravelRecordMainBinding((ConstraintLayout) rootView, firstImage,
          secondImage, thirdImage, contentLayout, viewPager, fourthImage);
    }
    // Only a break leads here, so id always holds the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
