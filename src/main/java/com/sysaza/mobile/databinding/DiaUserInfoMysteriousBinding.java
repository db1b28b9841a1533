/*
 * Binds the dia_user_info_mysterious layout to typed fields. inflate builds the tree and bind
 * looks up six required children by ID, then stores them with the root. bind throws a
 * NullPointerException naming the first child it cannot find. The root is a ConstraintLayout that
 * also fills the clRoot field.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysaza.mobile.R;
import com.sysaza.mobile.view.shimmer.NickTextView;

public final class DiaUserInfoMysteriousBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from R.id.rounded_image, not R.id.iv_cv; the iv_cv view goes into tvLike instead.
   */
  @NonNull
  public final ImageView ivCv;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivHongbao;

  @NonNull
  public final TextView tvDesc1;

  @NonNull
  public final AppCompatImageView tvLike;

  @NonNull
  public final NickTextView tvName;

  @NonNull
  public final TextView tvTime;

  private DiaUserInfoMysteriousBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCv, @NonNull ConstraintLayout clRoot, @NonNull ImageView ivHongbao,
      @NonNull TextView tvDesc1, @NonNull AppCompatImageView tvLike, @NonNull NickTextView tvName,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivCv = ivCv;
    this.clRoot = clRoot;
    this.ivHongbao = ivHongbao;
    this.tvDesc1 = tvDesc1;
    this.tvLike = tvLike;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiaUserInfoMysteriousBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root; attaching is done by
    // hand just below.
    View root = inflater.inflate(R.layout.dia_user_info_mysterious, parent, false);
    // true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiaUserInfoMysteriousBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // This lookup runs before the root cast, so a missing rounded_image is reported even if the
      // root has the wrong type.
      id = R.id.rounded_image;
      ImageView ivCv = ViewBindings.findChildViewById(rootView, id);
      if (ivCv == null) {
        break missingId;
      }

      // Casting here, after the first lookup, means a root that is not a ConstraintLayout throws
      // ClassCastException only once rounded_image was found.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.rl_user_bg;
      ImageView ivHongbao = ViewBindings.findChildViewById(rootView, id);
      if (ivHongbao == null) {
        break missingId;
      }

      id = R.id.tv_desc1;
      TextView tvDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc1 == null) {
        break missingId;
      }

      // The AppCompatImageView with ID iv_cv becomes tvLike; text_view2 and guide_r fill tvName
      // and tvTime below.
      id = R.id.iv_cv;
      AppCompatImageView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.text_view2;
      NickTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.guide_r;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // clRoot is passed as both rootView and clRoot, so both refer to the layout root.
      return new DiaUserInfoMysteriousBinding(clRoot, ivCv, clRoot, ivHongbao, tvDesc1, tvLike,
          tvName, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
