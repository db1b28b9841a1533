/*
 * Binds the layout_common_popup_dialog layout: a title, a message, a LinearLayout body and a
 * divider view under a ConstraintLayout root. inflate creates the tree and calls bind, which
 * resolves the children in a fixed order. bind returns a binding holding all of them plus the
 * root, or throws a NullPointerException naming the first ID it could not find. The divider is
 * kept as a plain View, so any view type with that ID satisfies the binding.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysaza.mobile.R;

public final class LayoutCommonPopupDialogBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout bodyLayout;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final View dividerView;

  private LayoutCommonPopupDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView titleText, @NonNull ConstraintLayout contentLayout,
      @NonNull LinearLayout bodyLayout, @NonNull TextView messageText, @NonNull View dividerView) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.bodyLayout = bodyLayout;
    this.messageText = messageText;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonPopupDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root get layout params from it. The root is actually added below
    // only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_common_popup_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonPopupDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its ID in id, so the code after the block can report exactly which
    // view was missing.
    missingId: {
      id = R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // contentLayout is the root itself, needing no lookup. This cast runs after the title
      // lookup, so a missing title is reported before a wrong root type would throw a
      // ClassCastException.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.bodyLayout;
      LinearLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.divider;
      // Typed as View, so this lookup fails only when no view with this ID exists, never because
      // of the view's class.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      return new LayoutCommonPopupDialogBinding((ConstraintLayout) rootView, titleText,
          contentLayout, bodyLayout, messageText, dividerView);
    }
    // For example, if bodyLayout is absent, the title check passes, id becomes R.id.bodyLayout,
    // and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
