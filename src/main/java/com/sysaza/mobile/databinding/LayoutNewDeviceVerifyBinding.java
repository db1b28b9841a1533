/*
 * Binds the new-device verification layout into final fields: a toolbar, a back image, title and
 * hint texts, and a code input, all inside a ConstraintLayout root. Both inflate overloads lead to
 * the three-argument one, which inflates detached, adds the view to a parent only on request, and
 * then calls bind. bind finds the five children by id, reuses the root itself as rootLayout, and
 * throws with the resource name of the first id it cannot find.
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
import com.sysaza.mobile.view.juxiao.AppToolBar;
import com.sysaza.mobile.view.verifyEt.VerifyEditText;

public final class LayoutNewDeviceVerifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up: bind casts the root into this field, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AppCompatImageView backImage;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final AppToolBar toolBar;

  @NonNull
  public final VerifyEditText verifyCodeInput;

  private LayoutNewDeviceVerifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView titleText,
      @NonNull AppCompatImageView backImage, @NonNull TextView hintText,
      @NonNull AppToolBar toolBar, @NonNull VerifyEditText verifyCodeInput) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.backImage = backImage;
    this.hintText = hintText;
    this.toolBar = toolBar;
    this.verifyCodeInput = verifyCodeInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewDeviceVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the view is inflated without parent layout params and left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewDeviceVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_new_device_verify, parent, false);
    // attachToParent true requires a non-null parent; the view is added only after inflation, so
    // inflate still returns the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewDeviceVerifyBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error message.
    int id;
    // Lookups run title_text, back_image, hint_text, tool_bar, verify_code_input; if tool_bar is
    // absent, id holds tool_bar's value at the break, and the message names it.
    missingId: {
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // This cast sits between lookups but uses no id; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.back_image;
      AppCompatImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      AppToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.verify_code_input;
      VerifyEditText verifyCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeInput == null) {
        break missingId;
      }

      // Reached only after all five lookups have returned views; rootLayout and the first argument
      // are the same object.
      return new LayoutNewDeviceVerifyBinding((ConstraintLayout) rootView, rootLayout, titleText,
          backImage, hintText, toolBar, verifyCodeInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
