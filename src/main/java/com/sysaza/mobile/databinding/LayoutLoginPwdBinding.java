/*
 * Gives typed access to a form's views under a FrameLayout root: two text inputs, two icons, a
 * button, a LinearLayout and two texts. inflate reads the layout_login_pwd resource, optionally
 * adds the result to a parent, then passes it to bind. bind looks up eight children by id, reuses
 * the root as container, and either builds the binding or throws naming the first missing id.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysaza.mobile.R;

public final class LayoutLoginPwdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText passwordInput;

  /**
   * The root itself, not a child; getRoot() returns this same FrameLayout.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView eyeIcon;

  @NonNull
  public final TextView forgotText;

  @NonNull
  public final AppCompatImageView clearIcon;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final LinearLayout tipLayout;

  @NonNull
  public final EditText accountInput;

  @NonNull
  public final TextView helpText;

  private LayoutLoginPwdBinding(@NonNull FrameLayout rootView, @NonNull EditText passwordInput,
      @NonNull FrameLayout container, @NonNull ImageView eyeIcon, @NonNull TextView forgotText,
      @NonNull AppCompatImageView clearIcon, @NonNull Button loginButton,
      @NonNull LinearLayout tipLayout, @NonNull EditText accountInput, @NonNull TextView helpText) {
    this.rootView = rootView;
    this.passwordInput = passwordInput;
    this.container = container;
    this.eyeIcon = eyeIcon;
    this.forgotText = forgotText;
    this.clearIcon = clearIcon;
    this.loginButton = loginButton;
    this.tipLayout = tipLayout;
    this.accountInput = accountInput;
    this.helpText = helpText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoginPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflater creates no layout params for the root and the result is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoginPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout params for the
    // root from the parent's type without attaching it yet.
    View root = inflater.inflate(R.layout.layout_login_pwd, parent, false);
    // With attachToParent true the parent must be non-null, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so the returned binding wraps the same root that was added.
    return bind(root);
  }

  @NonNull
  public static LayoutLoginPwdBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; a missing one breaks out with its id.
    int id;
    // A break ends this block early, skipping the return so the code below reports the id that
    // failed.
    missingId: {
      id = R.id.passwordInput;
      EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      // Cast before the remaining lookups; a root that is not a FrameLayout fails here with
      // ClassCastException.
      FrameLayout container = (FrameLayout) rootView;

      // eyeIcon is filled from id backIcon, so the field name and the resource id differ.
      id = R.id.backIcon;
      ImageView eyeIcon = ViewBindings.findChildViewById(rootView, id);
      if (eyeIcon == null) {
        break missingId;
      }

      id = R.id.forgotText;
      TextView forgotText = ViewBindings.findChildViewById(rootView, id);
      if (forgotText == null) {
        break missingId;
      }

      id = R.id.clearIcon;
      AppCompatImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      id = R.id.loginButton;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.tipLayout;
      LinearLayout tipLayout = ViewBindings.findChildViewById(rootView, id);
      if (tipLayout == null) {
        break missingId;
      }

      id = R.id.accountInput;
      EditText accountInput = ViewBindings.findChildViewById(rootView, id);
      if (accountInput == null) {
        break missingId;
      }

      id = R.id.helpText;
      TextView helpText = ViewBindings.findChildViewById(rootView, id);
      if (helpText == null) {
        break missingId;
      }

      return new LayoutLoginPwdBinding((FrameLayout) rootView, passwordInput, container, eyeIcon,
          forgotText, clearIcon, loginButton, tipLayout, accountInput, helpText);
    }
    // Example: with no helpText child, id is R.id.helpText and the message names something like
    // com.sysaza.mobile:id/helpText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
