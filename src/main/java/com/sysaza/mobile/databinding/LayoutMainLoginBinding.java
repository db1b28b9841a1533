/*
 * Collects the main login layout's views into one object of final fields, so callers can reach
 * each child without looking it up themselves. Either inflate overload builds the view tree
 * detached from any parent, adds it to the parent only on request, and then hands it to bind. bind
 * looks up each required child by id and throws with the resource name of the first one it cannot
 * find. The root NestedScrollView is stored twice: once as the value getRoot returns and once as
 * the public scrollView field.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysaza.mobile.R;
import com.ruffian.library.widget.RTextView;

public final class LayoutMainLoginBinding implements ViewBinding {
  /**
   * Root of the inflated tree; the public scrollView field holds the same object.
   */
  @NonNull
  private final NestedScrollView rootScrollView;

  @NonNull
  public final LinearLayout loginContainer;

  /**
   * Not found by id: bind casts the root itself into this field, so it always equals getRoot().
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RTextView phoneLoginButton;

  @NonNull
  public final RTextView passwordLoginButton;

  @NonNull
  public final ImageView clearImage;

  @NonNull
  public final ImageView eyeImage;

  @NonNull
  public final ImageView qqImage;

  @NonNull
  public final ImageView wechatImage;

  @NonNull
  public final LinearLayout agreementLayout;

  @NonNull
  public final RadioButton agreementCheckBox;

  @NonNull
  public final TextView agreementText;

  /**
   * Private, so instances come only from bind, which has already checked every argument.
   */
  private LayoutMainLoginBinding(@NonNull NestedScrollView rootScrollView,
      @NonNull LinearLayout loginContainer, @NonNull NestedScrollView scrollView,
      @NonNull RTextView phoneLoginButton, @NonNull RTextView passwordLoginButton,
      @NonNull ImageView clearImage, @NonNull ImageView eyeImage, @NonNull ImageView qqImage,
      @NonNull ImageView wechatImage, @NonNull LinearLayout agreementLayout,
      @NonNull RadioButton agreementCheckBox, @NonNull TextView agreementText) {
    this.rootScrollView = rootScrollView;
    this.loginContainer = loginContainer;
    this.scrollView = scrollView;
    this.phoneLoginButton = phoneLoginButton;
    this.passwordLoginButton = passwordLoginButton;
    this.clearImage = clearImage;
    this.eyeImage = eyeImage;
    this.qqImage = qqImage;
    this.wechatImage = wechatImage;
    this.agreementLayout = agreementLayout;
    this.agreementCheckBox = agreementCheckBox;
    this.agreementText = agreementText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootScrollView;
  }

  @NonNull
  public static LayoutMainLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the view gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that its layout params apply, but with false so that inflate returns
    // the layout root itself; the caller adds the view below if asked.
    View root = inflater.inflate(R.layout.layout_main_login, parent, false);
    // When attachToParent is true, parent must be non-null, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainLoginBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error message.
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the first absent view in
    // this order; if both eye_image and qq_image are missing, only eye_image is reported.
    missingId: {
      id = R.id.login_container;
      LinearLayout loginContainer = ViewBindings.findChildViewById(rootView, id);
      if (loginContainer == null) {
        break missingId;
      }

      // This is a cast, not a lookup; a root that is not a NestedScrollView throws
      // ClassCastException here, outside the missing-id message path.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.phone_login_button;
      RTextView phoneLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (phoneLoginButton == null) {
        break missingId;
      }

      id = R.id.password_login_button;
      RTextView passwordLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (passwordLoginButton == null) {
        break missingId;
      }

      id = R.id.clear_image;
      ImageView clearImage = ViewBindings.findChildViewById(rootView, id);
      if (clearImage == null) {
        break missingId;
      }

      id = R.id.eye_image;
      ImageView eyeImage = ViewBindings.findChildViewById(rootView, id);
      if (eyeImage == null) {
        break missingId;
      }

      id = R.id.qq_image;
      ImageView qqImage = ViewBindings.findChildViewById(rootView, id);
      if (qqImage == null) {
        break missingId;
      }

      id = R.id.wechat_image;
      ImageView wechatImage = ViewBindings.findChildViewById(rootView, id);
      if (wechatImage == null) {
        break missingId;
      }

      id = R.id.agreement_layout;
      LinearLayout agreementLayout = ViewBindings.findChildViewById(rootView, id);
      if (agreementLayout == null) {
        break missingId;
      }

      id = R.id.agreement_check_box;
      RadioButton agreementCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (agreementCheckBox == null) {
        break missingId;
      }

      id = R.id.agreement_text;
      TextView agreementText = ViewBindings.findChildViewById(rootView, id);
      if (agreementText == null) {
        break missingId;
      }

      // Reached only when all ten child lookups have succeeded.
      return new LayoutMainLoginBinding((NestedScrollView) rootView, loginContainer, scrollView,
          phoneLoginButton, passwordLoginButton, clearImage, eyeImage, qqImage, wechatImage,
          agreementLayout, agreementCheckBox, agreementText);
    }
    // getResourceName turns the int id into its full package:type/entry name, so a missing
    // eye_image gives a message ending in id/eye_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
