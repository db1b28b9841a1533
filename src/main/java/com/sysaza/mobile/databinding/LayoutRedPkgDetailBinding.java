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

/**
 * Binds the red packet detail layout. The cover image, cover title and cover subtitle use the same
 * numeric ids looked up in LayoutRedPkgBinding, where the subtitle's id is the one held as
 * openText. Ids only need to be unique inside one inflated tree.
 */
public final class LayoutRedPkgDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final ConstraintLayout container;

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

  /**
   * The parameter order must match the call in bind. Five of the parameters are TextViews, so
   * swapping two of them compiles but binds the wrong view.
   */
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
    // The view is attached only on request, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(2131493325, parent, false);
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
      AppCompatImageView backIcon = ViewBindings.findChildViewById(rootView, 2131296430);
      if (backIcon == null) {
        id = 2131296430;
        break missingId;
      }

      // The root is cast after the back icon lookup, so a missing back icon is reported before a
      // wrong root type.
      ConstraintLayout container = (ConstraintLayout) rootView;

      TextView titleText = ViewBindings.findChildViewById(rootView, 2131297657);
      if (titleText == null) {
        id = 2131297657;
        break missingId;
      }

      RoundedImageView coverImage = ViewBindings.findChildViewById(rootView, 2131297669);
      if (coverImage == null) {
        id = 2131297669;
        break missingId;
      }

      TextView coverTitle = ViewBindings.findChildViewById(rootView, 2131297672);
      if (coverTitle == null) {
        id = 2131297672;
        break missingId;
      }

      TextView coverSubtitle = ViewBindings.findChildViewById(rootView, 2131297674);
      if (coverSubtitle == null) {
        id = 2131297674;
        break missingId;
      }

      RecyclerView itemList = ViewBindings.findChildViewById(rootView, 2131297968);
      if (itemList == null) {
        id = 2131297968;
        break missingId;
      }

      TextView emptyText = ViewBindings.findChildViewById(rootView, 2131298294);
      if (emptyText == null) {
        id = 2131298294;
        break missingId;
      }

      AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, 2131298313);
      if (closeIcon == null) {
        id = 2131298313;
        break missingId;
      }

      View divider = ViewBindings.findChildViewById(rootView, 2131298314);
      if (divider == null) {
        id = 2131298314;
        break missingId;
      }

      return new LayoutRedPkgDetailBinding((ConstraintLayout) rootView, backIcon, container,
          titleText, coverImage, coverTitle, coverSubtitle, itemList, emptyText, closeIcon,
          divider);
    }
    // Only the first absent view in the order above is reported, named in package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
