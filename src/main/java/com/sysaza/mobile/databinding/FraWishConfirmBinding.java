/*
 * Binds the six child views of the fra_wish_confirm layout to typed fields, among them a CheckBox
 * and two TextViews. inflate builds the layout and calls bind. bind looks up each id in order and
 * throws a NullPointerException naming the first one not found, so an instance exists only when
 * all six views were present.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysaza.mobile.R;

public final class FraWishConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by R.id.rl_user_bg.
   */
  @NonNull
  public final ImageView close;

  /**
   * A CheckBox found by R.id.check_box; its checked state lives in the view, not in this binding.
   */
  @NonNull
  public final CheckBox chooseBtn;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tv1;

  /**
   * Looked up by R.id.rich_text_view but typed as ImageView. The view under that id must be an
   * ImageView or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView sureBtn;

  /**
   * Looked up by R.id.body_text and likewise typed as ImageView.
   */
  @NonNull
  public final ImageView textureView;

  private FraWishConfirmBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView close,
      @NonNull CheckBox chooseBtn, @NonNull TextView title, @NonNull TextView tv1,
      @NonNull ImageView sureBtn, @NonNull ImageView textureView) {
    this.rootView = rootView;
    this.close = close;
    this.chooseBtn = chooseBtn;
    this.title = title;
    this.tv1 = tv1;
    this.sureBtn = sureBtn;
    this.textureView = textureView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FraWishConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fra_wish_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches the descendants of rootView, not rootView itself. rootView must also be a
   * ConstraintLayout for the cast in the final constructor call.
   */
  @NonNull
  public static FraWishConfirmBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.rl_user_bg;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.check_box;
      CheckBox chooseBtn = ViewBindings.findChildViewById(rootView, id);
      if (chooseBtn == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.rich_text_view;
      ImageView sureBtn = ViewBindings.findChildViewById(rootView, id);
      if (sureBtn == null) {
        break missingId;
      }

      id = R.id.body_text;
      ImageView textureView = ViewBindings.findChildViewById(rootView, id);
      if (textureView == null) {
        break missingId;
      }

      return new FraWishConfirmBinding((ConstraintLayout) rootView, close, chooseBtn, title, tv1,
          sureBtn, textureView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
