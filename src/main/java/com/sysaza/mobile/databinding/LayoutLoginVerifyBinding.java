/*
 * Gives typed access to a form's views under a FrameLayout root: two text inputs, a back icon, a
 * button, a LinearLayout and three texts. inflate builds the view tree from layout_login_verify,
 * optionally attaches it, and hands it to bind. bind resolves eight children by id and either
 * returns the binding or throws with the first missing id's resource name. No public field holds
 * the root; only getRoot returns it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysaza.mobile.R;

public final class LayoutLoginVerifyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText codeInput;

  @NonNull
  public final TextView countdownText;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final LinearLayout codeLayout;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView resendText;

  private LayoutLoginVerifyBinding(@NonNull FrameLayout rootView, @NonNull EditText codeInput,
      @NonNull TextView countdownText, @NonNull ImageView backIcon, @NonNull Button submitButton,
      @NonNull EditText phoneInput, @NonNull LinearLayout codeLayout, @NonNull TextView hintText,
      @NonNull TextView resendText) {
    this.rootView = rootView;
    this.codeInput = codeInput;
    this.countdownText = countdownText;
    this.backIcon = backIcon;
    this.submitButton = submitButton;
    this.phoneInput = phoneInput;
    this.codeLayout = codeLayout;
    this.hintText = hintText;
    this.resendText = resendText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoginVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no generated layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoginVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is false even when a parent is passed; the parent only supplies layout params, and
    // adding happens below.
    View root = inflater.inflate(R.layout.layout_login_verify, parent, false);
    // A true flag requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoginVerifyBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; a missing one breaks out with its id.
    int id;
    // Every break out of this block lands on the throw, with id still set to the lookup that
    // failed.
    missingId: {
      id = R.id.codeInput;
      // The generic result of findChildViewById is cast to EditText at this assignment, so a child
      // of an unrelated class throws ClassCastException.
      EditText codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.countdownText;
      TextView countdownText = ViewBindings.findChildViewById(rootView, id);
      if (countdownText == null) {
        break missingId;
      }

      id = R.id.backIcon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      // The button is found by id loginButton and stored as submitButton.
      id = R.id.loginButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.phoneInput;
      EditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      // codeLayout is filled from the child with id tipLayout.
      id = R.id.tipLayout;
      LinearLayout codeLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeLayout == null) {
        break missingId;
      }

      id = R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // resendText is filled from the child with id helpText.
      id = R.id.helpText;
      TextView resendText = ViewBindings.findChildViewById(rootView, id);
      if (resendText == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view; the root cast here throws if the root is
      // not a FrameLayout.
      return new LayoutLoginVerifyBinding((FrameLayout) rootView, codeInput, countdownText, backIcon,
          submitButton, phoneInput, codeLayout, hintText, resendText);
    }
    // If the first lookup fails, id is R.id.codeInput and the message ends in a name like
    // com.sysaza.mobile:id/codeInput.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
