/*
 * Binds the layout_bosom_friend layout, whose root is a NestedScrollView, to typed fields for
 * three TextViews, an image view and a ViewPager. inflate builds the tree and calls bind. bind
 * looks up the five children in order and throws a NullPointerException naming the first id it
 * cannot find, or else builds the binding.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.sysaza.mobile.R;

public final class LayoutBosomFriendBinding implements ViewBinding {
  private final NestedScrollView rootView;

  public final TextView actionTextview;

  /**
   * A TextView found by R.id.third_image.
   */
  public final TextView agreementText;

  /**
   * Found by R.id.fourth_image.
   */
  public final AppCompatImageView back;

  public final ViewPager viewPager;

  /**
   * Found by R.id.vip_btn2 and typed as TextView. In this layout the view with that id must be a
   * TextView, or the assignment in bind throws ClassCastException.
   */
  public final TextView wallet;

  private LayoutBosomFriendBinding(NestedScrollView rootView,
      TextView actionTextview, TextView agreementText,
      AppCompatImageView back, ViewPager viewPager, TextView wallet) {
    this.rootView = rootView;
    this.actionTextview = actionTextview;
    this.agreementText = agreementText;
    this.back = back;
    this.viewPager = viewPager;
    this.wallet = wallet;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Three-argument form only. parent must be non-null when attachToParent is true, since addView
   * is then called on it.
   */
  public static LayoutBosomFriendBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the NestedScrollView itself rather than parent, which is
    // the root bind expects.
    View root = inflater.inflate(R.layout.layout_bosom_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutBosomFriendBinding bind(View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.action_textview;
      TextView actionTextview = ViewBindings.findChildViewById(rootView, id);
      if (actionTextview == null) {
        break missingId;
      }

      // Example: if action_textview is found and third_image is missing, id holds R.id.third_image
      // when the block is left, and the remaining three lookups never run.
      id = R.id.third_image;
      TextView agreementText = ViewBindings.findChildViewById(rootView, id);
      if (agreementText == null) {
        break missingId;
      }

      id = R.id.fourth_image;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.vip_btn2;
      TextView wallet = ViewBindings.findChildViewById(rootView, id);
      if (wallet == null) {
        break missingId;
      }

      // The root is cast only here, after all five lookups, so a wrong root type shows up only
      // when every child was found.
      return new LayoutBosomFriendBinding((NestedScrollView) rootView, actionTextview,
          agreementText, back, viewPager, wallet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
