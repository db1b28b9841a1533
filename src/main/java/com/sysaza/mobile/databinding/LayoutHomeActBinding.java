/*
 * Binds the layout_home_act ConstraintLayout tree, which holds a Banner, its RectangleIndicator
 * and two image views, to a typed holder. inflate builds the tree and passes it to bind. bind
 * resolves four child ids, then casts the root and passes it as both rootView and footerLayout, so
 * those two fields refer to the same ConstraintLayout. Any absent child stops binding with a
 * NullPointerException naming its id.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysaza.mobile.R;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

public final class LayoutHomeActBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final RectangleIndicator indicator;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final ImageView imageView;

  /**
   * Holds the root itself, not a nested child.
   */
  @NonNull
  public final ConstraintLayout footerLayout;

  private LayoutHomeActBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull RectangleIndicator indicator, @NonNull AppCompatImageView iconImage,
      @NonNull ImageView imageView, @NonNull ConstraintLayout footerLayout) {
    this.rootView = rootView;
    this.banner = banner;
    this.indicator = indicator;
    this.iconImage = iconImage;
    this.imageView = imageView;
    this.footerLayout = footerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. When attachToParent is true, parent must be
    // non-null for addView below.
    View root = inflater.inflate(R.layout.layout_home_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeActBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      // indicator_2 may sit at any depth under the root, because findChildViewById searches every
      // descendant, not just direct children.
      id = R.id.indicator_2;
      RectangleIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.rl_user_bg;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.icon_fourth;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Taken from the root by cast after all four lookups, so a missing child is reported before
      // a wrong root type would be.
      ConstraintLayout footerLayout = (ConstraintLayout) rootView;

      return new LayoutHomeActBinding(footerLayout, banner, indicator, iconImage,
          imageView, footerLayout);
    }
    // Only a break reaches here. For example, if banner and indicator_2 exist but rl_user_bg does
    // not, id is R.id.rl_user_bg and its resource name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
