/*
 * Binds the messages tab layout: an interaction row with a description text and an unread-count
 * text, following and fan labels, and a FrameLayout for the chat list. inflate produces the view
 * tree and passes it to bind, which resolves the six children in a fixed order and builds the
 * binding only once all of them are found. chatListContainer is exposed only as a FrameLayout;
 * what fills it is decided by the code that uses this binding.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysaza.mobile.R;

/** The Messages tab: entries to interactions, following and fans, over the recent chats. */
public final class FraMessageMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Exposed as a LinearLayout; the description and unread texts are looked up on their own rather
   * than reached through it.
   */
  @NonNull
  public final LinearLayout interactionLayout;

  @NonNull
  public final TextView interactionDescTv;

  @NonNull
  public final TextView interactionUnreadTv;

  @NonNull
  public final TextView attentionTv;

  @NonNull
  public final TextView fansTv;

  @NonNull
  public final FrameLayout chatListContainer;

  private FraMessageMainBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout interactionLayout, @NonNull TextView interactionDescTv,
      @NonNull TextView interactionUnreadTv, @NonNull TextView attentionTv,
      @NonNull TextView fansTv, @NonNull FrameLayout chatListContainer) {
    this.rootView = rootView;
    this.interactionLayout = interactionLayout;
    this.interactionDescTv = interactionDescTv;
    this.interactionUnreadTv = interactionUnreadTv;
    this.attentionTv = attentionTv;
    this.fansTv = fansTv;
    this.chatListContainer = chatListContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FraMessageMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FraMessageMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters; with attachToParent true it must be non-null,
    // because the root is added to it by addView.
    View root = inflater.inflate(R.layout.fra_message_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FraMessageMainBinding bind(@NonNull View rootView) {
    int id;
    // If any of the six lookups returns null, the block is left at once, the later ids are never
    // searched, and the exception names the one that failed.
    missingId: {
      id = R.id.interaction_layout;
      LinearLayout interactionLayout = ViewBindings.findChildViewById(rootView, id);
      if (interactionLayout == null) {
        break missingId;
      }

      id = R.id.interaction_desc_tv;
      TextView interactionDescTv = ViewBindings.findChildViewById(rootView, id);
      if (interactionDescTv == null) {
        break missingId;
      }

      id = R.id.interaction_unread_tv;
      TextView interactionUnreadTv = ViewBindings.findChildViewById(rootView, id);
      if (interactionUnreadTv == null) {
        break missingId;
      }

      id = R.id.attention_tv;
      TextView attentionTv = ViewBindings.findChildViewById(rootView, id);
      if (attentionTv == null) {
        break missingId;
      }

      id = R.id.fans_tv;
      TextView fansTv = ViewBindings.findChildViewById(rootView, id);
      if (fansTv == null) {
        break missingId;
      }

      id = R.id.chat_list_container;
      FrameLayout chatListContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatListContainer == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the layout's root is a LinearLayout.
      return new FraMessageMainBinding((LinearLayout) rootView, interactionLayout,
          interactionDescTv, interactionUnreadTv, attentionTv, fansTv, chatListContainer);
    }
    // Reached only through a break, so id here is always the id whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
