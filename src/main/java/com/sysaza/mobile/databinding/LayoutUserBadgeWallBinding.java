/*
 * Holds the views of layout_user_badge_wall: a NestedScrollView root, a RecyclerView, and the
 * header child wrapped in its own LayoutUserBadgeWallHeaderBinding. inflate adds the root to
 * parent when asked and then calls bind. bind finds the header view, binds it, and then finds the
 * RecyclerView. Only the three-argument inflate exists here.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysaza.mobile.R;

/**
 * Binding for layout_user_badge_wall: the included header (honour banner and worn medals) above the
 * memory-medal list.
 */
public final class LayoutUserBadgeWallBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LayoutUserBadgeWallHeaderBinding header;

  @NonNull
  public final RecyclerView recyclerView;

  private LayoutUserBadgeWallBinding(@NonNull NestedScrollView rootView,
      @NonNull LayoutUserBadgeWallHeaderBinding header, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.header = header;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserBadgeWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.layout_user_badge_wall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserBadgeWallBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header;
      // Looked up as a plain View because LayoutUserBadgeWallHeaderBinding.bind does its own typed
      // lookups on it.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // This nested bind throws for a missing header child before R.id.recyclerView is searched.
      // The message then names that child's ID, such as rememberTv, rather than header.
      LayoutUserBadgeWallHeaderBinding binding_header = LayoutUserBadgeWallHeaderBinding.bind(header);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a NestedScrollView, or the cast throws ClassCastException.
      return new LayoutUserBadgeWallBinding((NestedScrollView) rootView, binding_header, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
