/*
 * Binds the required child views of the fra_private_chat_main layout to typed final fields.
 * inflate builds the root detached, optionally adds it to a parent, and passes it to bind. bind
 * looks up each child by ID in a fixed order and hands them to the private constructor. The first
 * ID not found ends the lookups and is reported by resource name in a NullPointerException. The
 * root must be a RelativeLayout, since it is cast into both rootView and contentRoot.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.sysaza.mobile.R;
import com.sysaza.mobile.view.shimmer.NickTextView;

public final class FraPrivateChatMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout infoLayout;

  /**
   * Not looked up: bind casts the root into this field, so it is the same object as rootView.
   */
  @NonNull
  public final RelativeLayout contentRoot;

  @NonNull
  public final AppCompatImageView backButton;

  /**
   * Filled from the view with ID toolbar, typed as a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final FrameLayout avatarContainer;

  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public final SVGAImageView giftAnimation;

  @NonNull
  public final ImageView vipIcon;

  @NonNull
  public final NickTextView nickName;

  private FraPrivateChatMainBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
      @NonNull LinearLayout infoLayout, @NonNull RelativeLayout contentRoot,
      @NonNull AppCompatImageView backButton, @NonNull RelativeLayout headerLayout,
      @NonNull FrameLayout avatarContainer, @NonNull ImageView badgeIcon,
      @NonNull SVGAImageView giftAnimation, @NonNull ImageView vipIcon,
      @NonNull NickTextView nickName) {
    this.rootView = rootView;
    this.icon = icon;
    this.infoLayout = infoLayout;
    this.contentRoot = contentRoot;
    this.backButton = backButton;
    this.headerLayout = headerLayout;
    this.avatarContainer = avatarContainer;
    this.badgeIcon = badgeIcon;
    this.giftAnimation = giftAnimation;
    this.vipIcon = vipIcon;
    this.nickName = nickName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment, so layout params declared on the root element are not
   * applied by the inflater.
   */
  @NonNull
  public static FraPrivateChatMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Adds the root to parent only when attachToParent is true, which then requires a non-null
   * parent; bind runs after the add, so a missing view throws with the root already attached.
   */
  @NonNull
  public static FraPrivateChatMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fra_private_chat_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FraPrivateChatMainBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Each break leaves id on the lookup that failed; e.g. if icon and info_layout resolve but
    // back_button_2 does not, the message names back_button_2 and later lookups are skipped.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.info_layout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      // The cast sits after two lookups, so a missing icon or info_layout is reported before a
      // wrong root type surfaces as ClassCastException.
      RelativeLayout contentRoot = (RelativeLayout) rootView;

      id = R.id.back_button_2;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.avatar_container;
      FrameLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.badgeIcon;
      ImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (badgeIcon == null) {
        break missingId;
      }

      id = R.id.gift_animation;
      SVGAImageView giftAnimation = ViewBindings.findChildViewById(rootView, id);
      if (giftAnimation == null) {
        break missingId;
      }

      id = R.id.vip_icon;
      ImageView vipIcon = ViewBindings.findChildViewById(rootView, id);
      if (vipIcon == null) {
        break missingId;
      }

      id = R.id.nick_name;
      NickTextView nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      // rootView is cast again here, so rootView and contentRoot are the same view.
      return new FraPrivateChatMainBinding((RelativeLayout) rootView, icon, infoLayout,
          contentRoot, backButton, headerLayout, avatarContainer, badgeIcon, giftAnimation, vipIcon,
          nickName);
    }
    // Reached only through a break; the int in id is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
