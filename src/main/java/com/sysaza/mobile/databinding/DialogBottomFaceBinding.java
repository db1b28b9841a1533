/*
 * Binds the dialog_bottom_face layout to typed fields: a background image, a tab RecyclerView and
 * a ViewPager inside a ConstraintLayout root. inflate builds the tree and calls bind, which finds
 * the three children and throws a NullPointerException naming any that is missing. The root is
 * stored twice, as rootView and as clContent.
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
import androidx.viewpager.widget.ViewPager;
import com.sysaza.mobile.R;

public final class DialogBottomFaceBinding implements ViewBinding {
  /**
   * Same object as clContent; both come from the one cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final RecyclerView rvTabTile;

  @NonNull
  public final ViewPager vpGift;

  private DialogBottomFaceBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBg,
      @NonNull ConstraintLayout clContent, @NonNull RecyclerView rvTabTile,
      @NonNull ViewPager vpGift) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.clContent = clContent;
    this.rvTabTile = rvTabTile;
    this.vpGift = vpGift;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout root; the attach flag is handled by
    // hand next.
    View root = inflater.inflate(R.layout.dialog_bottom_face, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomFaceBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // ivBg is filled from R.id.rl_user_bg, not from an ID named after the field.
      id = R.id.rl_user_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      // The cast sits between lookups, so a missing rl_user_bg is reported first, and a wrong root
      // type fails with ClassCastException before rv_tab_tile is checked.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      id = R.id.rv_tab_tile;
      RecyclerView rvTabTile = ViewBindings.findChildViewById(rootView, id);
      if (rvTabTile == null) {
        break missingId;
      }

      id = R.id.vp_gift;
      ViewPager vpGift = ViewBindings.findChildViewById(rootView, id);
      if (vpGift == null) {
        break missingId;
      }

      // clContent fills both the root and the clContent slots.
      return new DialogBottomFaceBinding(clContent, ivBg, clContent, rvTabTile, vpGift);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
