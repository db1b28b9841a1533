/*
 * Binds the dialog_fansuserinfo layout to typed fields: an avatar image, a tag image, several
 * TextViews, a guideline, a bottom ConstraintLayout and two plain divider-like views. inflate
 * builds the tree and calls bind. bind looks up eleven required children in a fixed order and
 * throws a NullPointerException naming the first missing one. Several fields take IDs whose names
 * differ from the field names, so layout edits must follow the IDs used in bind.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.sysaza.mobile.R;

public final class DialogFansuserinfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView dialogImage;

  /**
   * Typed as plain View, so any widget with this ID satisfies bind; viewLine is treated the same
   * way.
   */
  @NonNull
  public final View dividerFullScreenTop;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final ConstraintLayout mDialogLlBottom;

  /**
   * A Guideline is looked up like any other child, so removing it from the layout makes bind
   * throw.
   */
  @NonNull
  public final Guideline mGuideline;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvNumberLike;

  @NonNull
  public final TextView tvNumberTnner;

  @NonNull
  public final TextView userCityTv;

  @NonNull
  public final View viewLine;

  private DialogFansuserinfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView dialogImage, @NonNull View dividerFullScreenTop,
      @NonNull ImageView ivTag, @NonNull ConstraintLayout mDialogLlBottom,
      @NonNull Guideline mGuideline, @NonNull TextView tvName, @NonNull TextView tvNumber,
      @NonNull TextView tvNumberLike, @NonNull TextView tvNumberTnner,
      @NonNull TextView userCityTv, @NonNull View viewLine) {
    this.rootView = rootView;
    this.dialogImage = dialogImage;
    this.dividerFullScreenTop = dividerFullScreenTop;
    this.ivTag = ivTag;
    this.mDialogLlBottom = mDialogLlBottom;
    this.mGuideline = mGuideline;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
    this.tvNumberLike = tvNumberLike;
    this.tvNumberTnner = tvNumberTnner;
    this.userCityTv = userCityTv;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFansuserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the returned view is the root; addView below attaches it when asked.
    View root = inflater.inflate(R.layout.dialog_fansuserinfo, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFansuserinfoBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // dialogImage comes from R.id.avatar_image; the next lookups keep their own IDs until
      // tv_name_2.
      id = R.id.avatar_image;
      RoundedImageView dialogImage = ViewBindings.findChildViewById(rootView, id);
      if (dialogImage == null) {
        break missingId;
      }

      id = R.id.divider_full_screen_top;
      View dividerFullScreenTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerFullScreenTop == null) {
        break missingId;
      }

      id = R.id.iv_tag;
      ImageView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.m_dialog_ll_bottom;
      ConstraintLayout mDialogLlBottom = ViewBindings.findChildViewById(rootView, id);
      if (mDialogLlBottom == null) {
        break missingId;
      }

      id = R.id.m_guideline;
      Guideline mGuideline = ViewBindings.findChildViewById(rootView, id);
      if (mGuideline == null) {
        break missingId;
      }

      // tvName is filled from R.id.tv_name_2, not R.id.tv_name.
      id = R.id.tv_name_2;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // tvNumber comes from R.id.nick_text_view and, next, tvNumberLike from R.id.cancel_text; the
      // fields are typed TextView whatever those IDs suggest.
      id = R.id.nick_text_view;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.cancel_text;
      TextView tvNumberLike = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberLike == null) {
        break missingId;
      }

      id = R.id.tv_number_tnner;
      TextView tvNumberTnner = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberTnner == null) {
        break missingId;
      }

      id = R.id.user_city_tv;
      TextView userCityTv = ViewBindings.findChildViewById(rootView, id);
      if (userCityTv == null) {
        break missingId;
      }

      // viewLine is filled from R.id.fifth_image as a plain View.
      id = R.id.fifth_image;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root cast runs last, after all eleven lookups, so missing children are reported before
      // a wrong root type.
      return new DialogFansuserinfoBinding((ConstraintLayout) rootView, dialogImage,
          dividerFullScreenTop, ivTag, mDialogLlBottom, mGuideline, tvName, tvNumber, tvNumberLike,
          tvNumberTnner, userCityTv, viewLine);
    }
    // Names the child that failed. For example, if user_city_tv is absent, id is R.id.user_city_tv
    // and the message ends with id/user_city_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
