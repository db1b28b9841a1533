/*
 * Gives typed access to the recent-contacts layout, a LinearLayout root, including a nested
 * binding for an included private-chat item. The layout and ids come from the R class imported
 * from the uikit package, not the app's own. inflate passes its root to bind, which finds each
 * child in field order and builds the binding only when none is missing. This class offers only
 * the three-argument inflate.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.nim.uikit.R;

public final class LayoutRecentContactsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout contactsContainer;

  @NonNull
  public final ImageView emptyBackground;

  /**
   * Holds a nested binding, not a view: bind finds the included item's root by id and wraps it
   * with ItemPrivateChatBinding.bind.
   */
  @NonNull
  public final ItemPrivateChatBinding privateChatItem;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final FrameLayout messagesContainer;

  @NonNull
  public final RecyclerView contactsList;

  private LayoutRecentContactsBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout contactsContainer, @NonNull ImageView emptyBackground,
      @NonNull ItemPrivateChatBinding privateChatItem, @NonNull TextView headerText,
      @NonNull FrameLayout messagesContainer, @NonNull RecyclerView contactsList) {
    this.rootView = rootView;
    this.contactsContainer = contactsContainer;
    this.emptyBackground = emptyBackground;
    this.privateChatItem = privateChatItem;
    this.headerText = headerText;
    this.messagesContainer = messagesContainer;
    this.contactsList = contactsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecentContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. The root is added to it afterwards when
    // attachToParent is true, so parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_recent_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecentContactsBinding bind(@NonNull View rootView) {
    // Every required child view must be present; otherwise the missing id is reported.
    int id;
    missingId: {
      id = R.id.contacts_container;
      RelativeLayout contactsContainer = ViewBindings.findChildViewById(rootView, id);
      if (contactsContainer == null) {
        break missingId;
      }

      // Field names differ from ids here: emptyBackground comes from emptyBg1, headerText from
      // header_text_2 and messagesContainer from messages_list_layout. Error messages name the id,
      // not the field.
      id = R.id.emptyBg1;
      ImageView emptyBackground = ViewBindings.findChildViewById(rootView, id);
      if (emptyBackground == null) {
        break missingId;
      }

      id = R.id.private_chat_item;
      View privateChatItem = ViewBindings.findChildViewById(rootView, id);
      if (privateChatItem == null) {
        break missingId;
      }
      // The nested bind runs before header_text_2 is checked, so anything it throws surfaces
      // before the remaining lookups.
      ItemPrivateChatBinding binding_privateChatItem = ItemPrivateChatBinding.bind(privateChatItem);

      id = R.id.header_text_2;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.messages_list_layout;
      FrameLayout messagesContainer = ViewBindings.findChildViewById(rootView, id);
      if (messagesContainer == null) {
        break missingId;
      }

      id = R.id.contacts_list;
      RecyclerView contactsList = ViewBindings.findChildViewById(rootView, id);
      if (contactsList == null) {
        break missingId;
      }

      // The LinearLayout cast happens only here, after every lookup has succeeded. A root of
      // another type with all children present therefore fails with ClassCastException rather than
      // a missing-id error.
      return new LayoutRecentContactsBinding((LinearLayout) rootView, contactsContainer,
          emptyBackground, binding_privateChatItem, headerText, messagesContainer, contactsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
