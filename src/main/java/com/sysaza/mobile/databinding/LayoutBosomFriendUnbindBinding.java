/*
 * Binds the layout_bosom_friend_unbind layout: an icon, a title, an RTextView action button and a
 * cancel text under a ConstraintLayout root. inflate creates the tree and calls bind, which
 * resolves the four children in order. bind returns a binding once all four are found, or throws
 * naming the first ID that is missing. The binding holds only final references and adds no
 * behaviour beyond exposing them.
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

public final class LayoutBosomFriendUnbindBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RTextView actionButton;

  @NonNull
  public final TextView cancelText;

  private LayoutBosomFriendUnbindBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView iconImage, @NonNull TextView titleText,
      @NonNull RTextView actionButton, @NonNull TextView cancelText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.actionButton = actionButton;
    this.cancelText = cancelText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBosomFriendUnbindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching gives the root layout params; the root is added
    // manually below only when attachToParent is true, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.layout_bosom_friend_unbind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBosomFriendUnbindBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup means a break from any of the four checks leaves id holding
    // the ID that returned null.
    missingId: {
      id = R.id.iconImage;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.actionButton;
      RTextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.cancelText;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      // All four children were found, so the NonNull annotations on the fields hold. The root is
      // cast to ConstraintLayout here, which throws a ClassCastException for any other root type.
      return new LayoutBosomFriendUnbindBinding((ConstraintLayout) rootView, iconImage, titleText,
          actionButton, cancelText);
    }
    // getResourceName turns the int ID into a readable name for the message. For example, a
    // missing actionButton is reported with a name of the form package:id/actionButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
