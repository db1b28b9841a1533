/*
 * Binds the activity_feedback layout: a LinearLayout root holding a submit button, two text fields
 * and a toolbar. The inflate overloads inflate the layout and hand its root to bind. bind finds
 * btCommit, etEmail, etFeedback and toolBar by id in that order, casting the root to LinearLayout
 * between the first and second lookups. At the first absent view, it throws a NullPointerException
 * naming that id. The root is kept as both rootView and containerLayout.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysaza.mobile.R;
import com.sysaza.mobile.view.juxiao.AppToolBar;

public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btCommit;

  /**
   * The same object as rootView; bind passes the root for both.
   */
  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etFeedback;

  @NonNull
  public final AppToolBar toolBar;

  private ActivityFeedbackBinding(@NonNull LinearLayout rootView, @NonNull Button btCommit,
      @NonNull LinearLayout containerLayout, @NonNull EditText etEmail,
      @NonNull EditText etFeedback, @NonNull AppToolBar toolBar) {
    this.rootView = rootView;
    this.btCommit = btCommit;
    this.containerLayout = containerLayout;
    this.etEmail = etEmail;
    this.etFeedback = etFeedback;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the layout's own root, not the parent, is returned. The
    // parent only supplies layout params until the addView below.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so a null parent is allowed only when
      // attachToParent is false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    missingId: {
      // The button is looked up before the root is cast. A missing btCommit is therefore reported
      // even when the root's type is also wrong.
      id = R.id.btCommit;
      Button btCommit = ViewBindings.findChildViewById(rootView, id);
      if (btCommit == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout. This can only happen after
      // btCommit was found.
      LinearLayout containerLayout = (LinearLayout) rootView;

      id = R.id.etEmail;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etFeedback;
      EditText etFeedback = ViewBindings.findChildViewById(rootView, id);
      if (etFeedback == null) {
        break missingId;
      }

      id = R.id.toolBar;
      AppToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // Reached only when all four lookups have succeeded.
      return new ActivityFeedbackBinding((LinearLayout) rootView, btCommit, containerLayout,
          etEmail, etFeedback, toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
