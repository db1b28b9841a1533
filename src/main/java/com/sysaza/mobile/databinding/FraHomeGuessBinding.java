/*
 * Binds fra_home_guess to typed final fields. inflate creates the tree, and bind looks up two
 * ImageViews and a RecyclerView in order before building the binding through the private
 * constructor. The ConstraintLayout root is reachable both through getRoot() and through
 * rootLayout.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysaza.mobile.R;

public final class FraHomeGuessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView mIvGuessNetBarAd;

  @NonNull
  public final ImageView mIvJog;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final ConstraintLayout rootLayout;

  private FraHomeGuessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView mIvGuessNetBarAd, @NonNull ImageView mIvJog,
      @NonNull RecyclerView mRecyclerView, @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.mIvGuessNetBarAd = mIvGuessNetBarAd;
    this.mIvJog = mIvJog;
    this.mRecyclerView = mRecyclerView;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FraHomeGuessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // There is no one-argument inflate here, so callers pass a parent or null themselves.
    // attachToRoot stays false, and the addView below performs any attaching.
    View root = inflater.inflate(R.layout.fra_home_guess, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FraHomeGuessBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out with its id.
    int id;
    missingId: {
      // Order matters for reporting: mIvGuessNetBarAd is checked first. If several ids are absent,
      // only the first one in this order is named.
      id = R.id.mIvGuessNetBarAd;
      ImageView mIvGuessNetBarAd = ViewBindings.findChildViewById(rootView, id);
      if (mIvGuessNetBarAd == null) {
        break missingId;
      }

      id = R.id.mIvJog;
      ImageView mIvJog = ViewBindings.findChildViewById(rootView, id);
      if (mIvJog == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      // The root cast comes after all three lookups. A missing child is therefore reported before
      // a root of the wrong type would raise ClassCastException.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // The root is passed twice: as the private root and as rootLayout.
      return new FraHomeGuessBinding((ConstraintLayout) rootView, mIvGuessNetBarAd, mIvJog,
          mRecyclerView, rootLayout);
    }
    // Example: a layout without mIvJog reports "com.sysaza.mobile:id/mIvJog", and mRecyclerView is
    // then never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
