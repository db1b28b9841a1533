/*
 * Gives typed access to the red-packet detail layout: a ConstraintLayout root with back and close
 * icons, title and cover texts, a cover image, a RecyclerView, an empty-state text and a divider.
 * Both inflate overloads end in bind. bind finds each child by id in field order and builds the
 * binding only when all are present; otherwise it throws with the first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.sysaza.mobile.R;

public final class LayoutRedPkgDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backIcon;

  /**
   * Filled with the root itself, so it equals getRoot() and needs no lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * Bound from id description_text. emptyText comes from title_text_15 and itemList from
   * recycler_view, so error messages name those ids, not the field names.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final RoundedImageView coverImage;

  @NonNull
  public final TextView coverTitle;

  @NonNull
  public final TextView coverSubtitle;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final View divider;

  private LayoutRedPkgDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backIcon, @NonNull ConstraintLayout container,
      @NonNull TextView titleText, @NonNull RoundedImageView coverImage,
      @NonNull TextView coverTitle, @NonNull TextView coverSubtitle,
      @NonNull RecyclerView itemList, @NonNull TextView emptyText,
      @NonNull AppCompatImageView closeIcon, @NonNull View divider) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.container = container;
    this.titleText = titleText;
    this.coverImage = coverImage;
    this.coverTitle = coverTitle;
    this.coverSubtitle = coverSubtitle;
    this.itemList = itemList;
    this.emptyText = emptyText;
    this.closeIcon = closeIcon;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRedPkgDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRedPkgDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached by addView only when attachToParent is true, so parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.layout_red_pkg_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRedPkgDetailBinding bind(@NonNull View rootView) {
    // Every required child view must be present; otherwise the missing id is reported.
    int id;
    missingId: {
      // back_icon is checked before the root cast, so a missing back icon is reported even when
      // the root is not a ConstraintLayout.
      AppCompatImageView backIcon = ViewBindings.findChildViewById(rootView, R.id.back_icon);
      if (backIcon == null) {
        id = R.id.back_icon;
        break missingId;
      }

      ConstraintLayout container = (ConstraintLayout) rootView;

      TextView titleText = ViewBindings.findChildViewById(rootView, R.id.description_text);
      if (titleText == null) {
        id = R.id.description_text;
        break missingId;
      }

      RoundedImageView coverImage = ViewBindings.findChildViewById(rootView, R.id.cover_image);
      if (coverImage == null) {
        id = R.id.cover_image;
        break missingId;
      }

      TextView coverTitle = ViewBindings.findChildViewById(rootView, R.id.cover_title);
      if (coverTitle == null) {
        id = R.id.cover_title;
        break missingId;
      }

      TextView coverSubtitle = ViewBindings.findChildViewById(rootView, R.id.cover_subtitle);
      if (coverSubtitle == null) {
        id = R.id.cover_subtitle;
        break missingId;
      }

      RecyclerView itemList = ViewBindings.findChildViewById(rootView, R.id.recycler_view);
      if (itemList == null) {
        id = R.id.recycler_view;
        break missingId;
      }

      TextView emptyText = ViewBindings.findChildViewById(rootView, R.id.title_text_15);
      if (emptyText == null) {
        id = R.id.title_text_15;
        break missingId;
      }

      AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, R.id.close_icon);
      if (closeIcon == null) {
        id = R.id.close_icon;
        break missingId;
      }

      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
      if (divider == null) {
        id = R.id.divider;
        break missingId;
      }

      // Several TextView arguments sit side by side. Their order must match the constructor's, or
      // the wrong view lands in a field while the code still compiles.
      return new LayoutRedPkgDetailBinding((ConstraintLayout) rootView, backIcon, container,
          titleText, coverImage, coverTitle, coverSubtitle, itemList, emptyText, closeIcon,
          divider);
    }
    // A missing divider yields a message ending in ":id/divider", from the full name that
    // getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
