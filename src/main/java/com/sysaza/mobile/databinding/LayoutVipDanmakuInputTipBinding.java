/*
 * Binds the layout_vip_danmaku_input_tip layout: a ConstraintLayout root with an image view, two
 * text views and an RTextView from an external widget library. inflate builds the tree and defers
 * to bind, which looks up the four children in field order. bind returns a binding only if all
 * four are found and reports the first absent id in a NullPointerException.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysaza.mobile.R;
import com.ruffian.library.widget.RTextView;

public final class LayoutVipDanmakuInputTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView firstImageView;

  @NonNull
  public final TextView firstTextView;

  /**
   * The view at rich_text_view must be an RTextView or a subclass, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final RTextView richTextView;

  @NonNull
  public final TextView secondTextView;

  private LayoutVipDanmakuInputTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView firstImageView, @NonNull TextView firstTextView,
      @NonNull RTextView richTextView, @NonNull TextView secondTextView) {
    this.rootView = rootView;
    this.firstImageView = firstImageView;
    this.firstTextView = firstTextView;
    this.richTextView = richTextView;
    this.secondTextView = secondTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVipDanmakuInputTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_vip_danmaku_input_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVipDanmakuInputTipBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by its resource name.
    int id;
    missingId: {
      // firstImageView is found under R.id.rl_user_bg; other bindings here read that same id as
      // ImageView or AppCompatImageView, so each layout decides the class.
      id = R.id.rl_user_bg;
      AppCompatImageView firstImageView = ViewBindings.findChildViewById(rootView, id);
      if (firstImageView == null) {
        break missingId;
      }

      id = R.id.title_text_15;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.rich_text_view;
      RTextView richTextView = ViewBindings.findChildViewById(rootView, id);
      if (richTextView == null) {
        break missingId;
      }

      // If only this lookup fails, the error names body_text even though the three earlier views
      // were found.
      id = R.id.body_text;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      return new LayoutVipDanmakuInputTipBinding((ConstraintLayout) rootView, firstImageView,
          firstTextView, richTextView, secondTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
