/*
 * Binds the three images of the fra_wish_guide layout to fields. inflate builds the layout and
 * passes the root to bind. bind requires R.id.rl_user_bg, R.id.guide_g and R.id.guide_r, checked
 * in that order, and throws a NullPointerException naming the first one missing.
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

public final class FraWishGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by R.id.rl_user_bg.
   */
  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView guideG;

  @NonNull
  public final ImageView guideR;

  private FraWishGuideBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull ImageView guideG, @NonNull ImageView guideR) {
    this.rootView = rootView;
    this.back = back;
    this.guideG = guideG;
    this.guideR = guideR;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching, so the root gets layout params from parent, then adds it only if
   * attachToParent is true; parent must be non-null in that case.
   */
  @NonNull
  public static FraWishGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fra_wish_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FraWishGuideBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.rl_user_bg;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.guide_g;
      ImageView guideG = ViewBindings.findChildViewById(rootView, id);
      if (guideG == null) {
        break missingId;
      }

      id = R.id.guide_r;
      ImageView guideR = ViewBindings.findChildViewById(rootView, id);
      if (guideR == null) {
        break missingId;
      }

      return new FraWishGuideBinding((ConstraintLayout) rootView, back, guideG, guideR);
    }
    // For example, if R.id.guide_g is absent, back is found, id is left at R.id.guide_g, and its
    // resource name ends up in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
