/*
 * Binds the fra_guild_room layout to typed final fields. inflate builds the view tree and passes
 * its root to bind. bind checks nine children in a fixed order and only then calls the private
 * constructor. The LinearLayout root is also exposed as layout, so getRoot() and layout return the
 * same object. A missing child ends in a NullPointerException naming its id, and in that case no
 * binding object is returned.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysaza.mobile.R;

public final class FraGuildRoomBinding implements ViewBinding {
  /**
   * Kept private; callers reach the root through getRoot(), the ViewBinding entry point, or
   * through the public layout field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layout;

  /**
   * Field names need not match ids: bind fills this field from R.id.leftInDrawerShape.
   */
  @NonNull
  public final View mLeftInDrawerShape;

  @NonNull
  public final ImageView mFilterImageView;

  @NonNull
  public final RelativeLayout mHeaderSpace;

  @NonNull
  public final RecyclerView mRoomList;

  @NonNull
  public final ImageView mSearchBar;

  @NonNull
  public final RelativeLayout mToolBar;

  @NonNull
  public final TextView mTvGuildName;

  @NonNull
  public final ImageView toolbarRightIv;

  @NonNull
  public final ImageView toolbarRightTv;

  private FraGuildRoomBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout,
      @NonNull View mLeftInDrawerShape, @NonNull ImageView mFilterImageView,
      @NonNull RelativeLayout mHeaderSpace, @NonNull RecyclerView mRoomList,
      @NonNull ImageView mSearchBar, @NonNull RelativeLayout mToolBar,
      @NonNull TextView mTvGuildName, @NonNull ImageView toolbarRightIv,
      @NonNull ImageView toolbarRightTv) {
    this.rootView = rootView;
    this.layout = layout;
    this.mLeftInDrawerShape = mLeftInDrawerShape;
    this.mFilterImageView = mFilterImageView;
    this.mHeaderSpace = mHeaderSpace;
    this.mRoomList = mRoomList;
    this.mSearchBar = mSearchBar;
    this.mToolBar = mToolBar;
    this.mTvGuildName = mTvGuildName;
    this.toolbarRightIv = toolbarRightIv;
    this.toolbarRightTv = toolbarRightTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FraGuildRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment. The root's layout_ attributes then have no
    // container to turn them into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FraGuildRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given. The parent only supplies layout params
    // for the root, the inflater returns the layout's own root for bind, and the addView below
    // does any attaching.
    View root = inflater.inflate(R.layout.fra_guild_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FraGuildRoomBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out with its id.
    int id;
    missingId: {
      // The root itself is the layout field, so it is cast rather than looked up. A root that is
      // not a LinearLayout throws ClassCastException before any child id is checked.
      LinearLayout layout = (LinearLayout) rootView;

      // Each step writes id before searching. After a break, id holds exactly the lookup that
      // failed, and no later lookup runs.
      id = R.id.leftInDrawerShape;
      View mLeftInDrawerShape = ViewBindings.findChildViewById(rootView, id);
      if (mLeftInDrawerShape == null) {
        break missingId;
      }

      id = R.id.mFilterImageView;
      ImageView mFilterImageView = ViewBindings.findChildViewById(rootView, id);
      if (mFilterImageView == null) {
        break missingId;
      }

      id = R.id.mHeaderSpace;
      RelativeLayout mHeaderSpace = ViewBindings.findChildViewById(rootView, id);
      if (mHeaderSpace == null) {
        break missingId;
      }

      id = R.id.mRoomList;
      RecyclerView mRoomList = ViewBindings.findChildViewById(rootView, id);
      if (mRoomList == null) {
        break missingId;
      }

      id = R.id.mSearchBar;
      ImageView mSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (mSearchBar == null) {
        break missingId;
      }

      id = R.id.mToolBar;
      RelativeLayout mToolBar = ViewBindings.findChildViewById(rootView, id);
      if (mToolBar == null) {
        break missingId;
      }

      id = R.id.mTvGuildName;
      TextView mTvGuildName = ViewBindings.findChildViewById(rootView, id);
      if (mTvGuildName == null) {
        break missingId;
      }

      id = R.id.toolbarRightIv;
      ImageView toolbarRightIv = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRightIv == null) {
        break missingId;
      }

      id = R.id.toolbarRightTv;
      // toolbarRightTv is declared and checked as an ImageView, so the view with this id must be
      // an ImageView.
      ImageView toolbarRightTv = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRightTv == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The root is passed twice: once as the private
      // root and once as layout.
      return new FraGuildRoomBinding((LinearLayout) rootView, layout, mLeftInDrawerShape,
          mFilterImageView, mHeaderSpace, mRoomList, mSearchBar, mToolBar, mTvGuildName,
          toolbarRightIv, toolbarRightTv);
    }
    // Only the first missing view is named, and later ids are never checked. Example: a layout
    // without mRoomList reports "com.sysaza.mobile:id/mRoomList".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
