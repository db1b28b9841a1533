/*
 * Binds the layout_bosom_friend_tip layout: an icon, several text views and an RTextView action
 * button from the ruffian widget library, all under a ConstraintLayout root. inflate creates the
 * tree and delegates to bind, which finds the six children by ID in declaration order. A complete
 * set yields a binding whose fields never change. A missing child ends binding with a
 * NullPointerException that names its resource.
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

public final class LayoutBosomFriendTipBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final RTextView actionButton;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView cancelText;

  private LayoutBosomFriendTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView iconImage, @NonNull TextView titleText,
      @NonNull TextView messageText, @NonNull RTextView actionButton,
      @NonNull TextView confirmText, @NonNull TextView cancelText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.messageText = messageText;
    this.actionButton = actionButton;
    this.confirmText = confirmText;
    this.cancelText = cancelText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBosomFriendTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here only gives the root suitable layout params. The view is added to parent
    // separately below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_bosom_friend_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBosomFriendTipBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives a single exit for every failed lookup; id is written before each
    // search so the code after the block knows which one failed.
    missingId: {
      id = R.id.iconImage;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.actionButton;
      // actionButton must be the ruffian RTextView type; findChildViewById returns it as that type
      // through a generic cast, so a plain TextView with this ID fails with a ClassCastException
      // at this point.
      RTextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.confirmText;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.cancelText;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all six lookups succeed, so a wrong
      // root type shows up only when every child is present.
      return new LayoutBosomFriendTipBinding((ConstraintLayout) rootView, iconImage, titleText,
          messageText, actionButton, confirmText, cancelText);
    }
    // For example, if cancelText is the only missing view, the five earlier checks pass, id is
    // R.id.cancelText, and its full resource name is put into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
