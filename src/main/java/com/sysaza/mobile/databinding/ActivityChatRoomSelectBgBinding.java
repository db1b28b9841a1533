/*
 * Binds the activity_chat_room_select_bg layout: a LinearLayout root holding a list and a toolbar.
 * The inflate overloads inflate the layout and pass its root to bind. bind keeps the root as both
 * rootView and content, then finds the list and the toolbar by id. It throws a
 * NullPointerException naming whichever id is missing first.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysaza.mobile.R;
import com.sysaza.mobile.view.juxiao.AppToolBar;

public final class ActivityChatRoomSelectBgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout content;

  /**
   * Filled from the view whose id is bgList, not one named listView.
   */
  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final AppToolBar toolBar;

  private ActivityChatRoomSelectBgBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout content, @NonNull RecyclerView listView, @NonNull AppToolBar toolBar) {
    this.rootView = rootView;
    this.content = content;
    this.listView = listView;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatRoomSelectBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatRoomSelectBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the inflated root, not the parent, is returned. When
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_chat_room_select_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatRoomSelectBgBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    missingId: {
      // The root is the content view itself. The cast fails if the root is not a LinearLayout.
      LinearLayout content = (LinearLayout) rootView;

      // The list is looked up first. If it is missing, id stays R.id.bgList for the error message.
      id = R.id.bgList;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.toolBar;
      AppToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // Reached only when both the list and the toolbar were found.
      return new ActivityChatRoomSelectBgBinding((LinearLayout) rootView, content, listView,
          toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
