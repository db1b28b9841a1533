/*
 * Binds the act_setting layout, whose LinearLayout root holds a toolbar and a column of text rows.
 * inflate loads the layout and passes its root to bind. bind looks up fifteen child IDs in a fixed
 * order and constructs the binding only when every one resolves; otherwise it throws with the
 * first missing ID's resource name. The root is held twice, as rootView (returned by getRoot) and
 * as settingsList. contentLayout, by contrast, is a separate view found by ID.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.sysaza.mobile.R;
import androidx.viewbinding.ViewBindings;

import com.sysaza.mobile.view.juxiao.AppToolBar;

public final class ActSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final TextView cacheText;

  @NonNull
  public final TextView accountText;

  @NonNull
  public final LinearLayout settingsList;

  @NonNull
  public final AppToolBar toolbar;

  @NonNull
  public final TextView logoutText;

  @NonNull
  public final TextView aboutText;

  @NonNull
  public final TextView privacyText;

  @NonNull
  public final TextView feedbackText;

  @NonNull
  public final TextView helpText;

  @NonNull
  public final TextView updateText;

  /**
   * These last four fields are typed TextView and are required like the rest. The layout must
   * therefore declare each of their IDs on a TextView or subclass, or bind fails.
   */
  @NonNull
  public final TextView rlyPassword;

  @NonNull
  public final TextView bindingThirdLl;

  @NonNull
  public final TextView unRegisterTv;

  @NonNull
  public final TextView userAgreementService;

  /**
   * Parameter order must match the argument order of the call in bind. Every parameter after
   * rootView is a distinct view except settingsList, which is the root again.
   */
  private ActSettingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLayout,
      @NonNull TextView versionText, @NonNull TextView cacheText, @NonNull TextView accountText,
      @NonNull LinearLayout settingsList, @NonNull AppToolBar toolbar, @NonNull TextView logoutText,
      @NonNull TextView aboutText, @NonNull TextView privacyText, @NonNull TextView feedbackText,
      @NonNull TextView helpText, @NonNull TextView updateText, @NonNull TextView rlyPassword, @NonNull TextView bindingThirdLl, @NonNull TextView unRegisterTv, @NonNull TextView userAgreementService) {
    // Assignment order inside the constructor has no effect; every field is final and set exactly
    // once here.
    this.rlyPassword = rlyPassword;
    this.bindingThirdLl = bindingThirdLl;
    this.unRegisterTv = unRegisterTv;
    this.userAgreementService = userAgreementService;
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.versionText = versionText;
    this.cacheText = cacheText;
    this.accountText = accountText;
    this.settingsList = settingsList;
    this.toolbar = toolbar;
    this.logoutText = logoutText;
    this.aboutText = aboutText;
    this.privacyText = privacyText;
    this.feedbackText = feedbackText;
    this.helpText = helpText;
    this.updateText = updateText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent may only be true with a non-null parent, because addView is then called on
    // it. Inflating with attach false keeps the parent's layout params without adding the view
    // twice.
    View root = inflater.inflate(R.layout.act_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSettingBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.version_text;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      id = R.id.cache_text;
      TextView cacheText = ViewBindings.findChildViewById(rootView, id);
      if (cacheText == null) {
        break missingId;
      }

      id = R.id.account_text;
      TextView accountText = ViewBindings.findChildViewById(rootView, id);
      if (accountText == null) {
        break missingId;
      }

      // settingsList is the root cast to LinearLayout. Because this cast sits between lookups, a
      // missing content_layout, version_text, cache_text or account_text is reported before a
      // wrong root type would fail here.
      LinearLayout settingsList = (LinearLayout) rootView;

      id = R.id.toolbar;
      // A view found under R.id.toolbar that is not an AppToolBar throws ClassCastException on
      // this assignment instead of the missing-view exception.
      AppToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.logout_text;
      TextView logoutText = ViewBindings.findChildViewById(rootView, id);
      if (logoutText == null) {
        break missingId;
      }

      id = R.id.about_text;
      TextView aboutText = ViewBindings.findChildViewById(rootView, id);
      if (aboutText == null) {
        break missingId;
      }

      id = R.id.privacy_text;
      TextView privacyText = ViewBindings.findChildViewById(rootView, id);
      if (privacyText == null) {
        break missingId;
      }

      id = R.id.feedback_text;
      TextView feedbackText = ViewBindings.findChildViewById(rootView, id);
      if (feedbackText == null) {
        break missingId;
      }

      id = R.id.help_text;
      TextView helpText = ViewBindings.findChildViewById(rootView, id);
      if (helpText == null) {
        break missingId;
      }

      id = R.id.update_text;
      TextView updateText = ViewBindings.findChildViewById(rootView, id);
      if (updateText == null) {
        break missingId;
      }

      // The remaining lookups follow the same pattern. Adding another required view means adding a
      // block here, a field, a constructor parameter and an argument in the final call, each in
      // matching position.
      id = R.id.rly_password;
      TextView rlyPassword = ViewBindings.findChildViewById(rootView, id);
      if (rlyPassword == null) {
        break missingId;
      }

      id = R.id.binding_third_ll;
      TextView bindingThirdLl = ViewBindings.findChildViewById(rootView, id);
      if (bindingThirdLl == null) {
        break missingId;
      }

      id = R.id.un_register_tv;
      TextView unRegisterTv = ViewBindings.findChildViewById(rootView, id);
      if (unRegisterTv == null) {
        break missingId;
      }

      id = R.id.user_agreement_service;
      TextView userAgreementService = ViewBindings.findChildViewById(rootView, id);
      if (userAgreementService == null) {
        break missingId;
      }

      return new ActSettingBinding((LinearLayout) rootView, contentLayout, versionText, cacheText,
          accountText, settingsList, toolbar, logoutText, aboutText, privacyText, feedbackText,
          helpText, updateText, rlyPassword, bindingThirdLl, unRegisterTv, userAgreementService);
    }
    // For example, if content_layout through update_text are all present but rly_password is not,
    // id is R.id.rly_password at the break, and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
