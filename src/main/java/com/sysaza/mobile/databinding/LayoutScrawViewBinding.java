/*
 * Binds R.layout.layout_scraw_view. inflate builds the tree, and bind looks up ten required views
 * and stores them with the ConstraintLayout root in public final fields: a ConstraintLayout Group,
 * two LinearLayout toolbars, four image icons, a title, a divider and the ScrawlView drawing
 * surface. If any lookup fails, bind throws a NullPointerException that carries the missing view's
 * resource name.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysaza.mobile.R;
import com.sysaza.mobile.ui.room.main.widget.gift.scrawl.ScrawlView;

/**
 * 涂鸦画板布局。
 */
public final class LayoutScrawViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final View divider;

  /**
   * A ConstraintLayout Group, found by id under the root and stored like any other required view.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final LinearLayout leftToolbar;

  @NonNull
  public final AppCompatImageView undoIcon;

  @NonNull
  public final LinearLayout rightToolbar;

  @NonNull
  public final AppCompatImageView penIcon;

  @NonNull
  public final AppCompatImageView eraserIcon;

  @NonNull
  public final TextView titleText;

  /**
   * bind looks this view up last, so it is reported missing only when the nine earlier views were
   * found.
   */
  @NonNull
  public final ScrawlView scrawlView;

  private LayoutScrawViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeIcon, @NonNull View divider, @NonNull Group group,
      @NonNull LinearLayout leftToolbar, @NonNull AppCompatImageView undoIcon,
      @NonNull LinearLayout rightToolbar, @NonNull AppCompatImageView penIcon,
      @NonNull AppCompatImageView eraserIcon, @NonNull TextView titleText,
      @NonNull ScrawlView scrawlView) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.divider = divider;
    this.group = group;
    this.leftToolbar = leftToolbar;
    this.undoIcon = undoIcon;
    this.rightToolbar = rightToolbar;
    this.penIcon = penIcon;
    this.eraserIcon = eraserIcon;
    this.titleText = titleText;
    this.scrawlView = scrawlView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutScrawViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root by hand only when attachToParent is true, in
    // which case parent must be non-null.
    View root = inflater.inflate(R.layout.layout_scraw_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutScrawViewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the first missing view; the order runs
    // from group to scrawl_view.
    missingId: {
      id = R.id.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.rl_user_bg;
      AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.divider_2;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.title_text_3;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.second_image;
      // The pen icon comes from second_image; callers reach it only through the penIcon field.
      AppCompatImageView penIcon = ViewBindings.findChildViewById(rootView, id);
      if (penIcon == null) {
        break missingId;
      }

      id = R.id.eraser_icon;
      AppCompatImageView eraserIcon = ViewBindings.findChildViewById(rootView, id);
      if (eraserIcon == null) {
        break missingId;
      }

      id = R.id.left_toolbar;
      LinearLayout leftToolbar = ViewBindings.findChildViewById(rootView, id);
      if (leftToolbar == null) {
        break missingId;
      }

      id = R.id.undo_icon;
      AppCompatImageView undoIcon = ViewBindings.findChildViewById(rootView, id);
      if (undoIcon == null) {
        break missingId;
      }

      id = R.id.right_toolbar;
      LinearLayout rightToolbar = ViewBindings.findChildViewById(rootView, id);
      if (rightToolbar == null) {
        break missingId;
      }

      id = R.id.scrawl_view;
      ScrawlView scrawlView = ViewBindings.findChildViewById(rootView, id);
      if (scrawlView == null) {
        break missingId;
      }

      // All ten lookups succeeded; the cast then requires the layout root to be a
      // ConstraintLayout, or it throws ClassCastException.
      return new LayoutScrawViewBinding((ConstraintLayout) rootView, closeIcon, divider, group,
          leftToolbar, undoIcon, rightToolbar, penIcon, eraserIcon, titleText, scrawlView);
    }
    // Only reached by a break; the id left by the failing step becomes the resource name in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
