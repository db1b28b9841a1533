/*
 * Wraps an inflated confession layout in typed, final references to its ConstraintLayout root and
 * its child views, which is the ViewBinding contract. Both inflate overloads build the tree from
 * R.layout.layout_confession and pass it to bind. bind looks up each required child by ID in a
 * fixed order and constructs the binding only when every lookup succeeds. The first ID that cannot
 * be found aborts binding with a NullPointerException naming that resource, so a returned binding
 * never holds a null view.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.sysaza.mobile.R;
import com.sysaza.mobile.view.juxiao.AppToolBar;
import com.sysaza.mobile.view.shimmer.NickTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class LayoutConfessionBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is returned by getRoot and is the same object stored in
   * contentLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Resolved from ID tool_bar_2, the first lookup bind performs.
   */
  @NonNull
  public final AppToolBar toolBar;

  /**
   * Not a separate child: bind casts the root itself, so this always equals rootView.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final Group group;

  /**
   * The field name does not follow the ID: imageOne is bound to cover_image_5, and avatarOne is
   * bound to master_profile.
   */
  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final ImageView imageThree;

  @NonNull
  public final RoundedImageView avatarOne;

  @NonNull
  public final RoundedImageView avatarTwo;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final NickTextView nickOne;

  @NonNull
  public final NickTextView nickTwo;

  /**
   * Bound to ID second_divider, the last lookup in bind.
   */
  @NonNull
  public final ImageView imageFour;

  /**
   * Private, so instances come only from bind, after every argument has been found in the tree.
   * Each field is assigned once here and never changes.
   */
  private LayoutConfessionBinding(@NonNull ConstraintLayout rootView, @NonNull AppToolBar toolBar,
      @NonNull ConstraintLayout contentLayout, @NonNull Group group, @NonNull ImageView imageOne,
      @NonNull ImageView imageTwo, @NonNull ImageView imageThree,
      @NonNull RoundedImageView avatarOne, @NonNull RoundedImageView avatarTwo,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView textOne, @NonNull TextView textTwo, @NonNull TextView textThree,
      @NonNull NickTextView nickOne, @NonNull NickTextView nickTwo,
      @NonNull ImageView imageFour) {
    this.rootView = rootView;
    this.toolBar = toolBar;
    this.contentLayout = contentLayout;
    this.group = group;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.avatarOne = avatarOne;
    this.avatarTwo = avatarTwo;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.nickOne = nickOne;
    this.nickTwo = nickTwo;
    this.imageFour = imageFour;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root is not attached anywhere and its layout_* attributes get no
   * container to resolve against. The caller must add getRoot to a hierarchy.
   */
  @NonNull
  public static LayoutConfessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutConfessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the call returns the layout's own root rather
    // than the parent. The parent still supplies layout params, and attaching is done by hand
    // below when requested.
    View root = inflater.inflate(R.layout.layout_confession, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, or the casts throw ClassCastException. Before each
   * search, id records the ID being looked up. A null result breaks out of the labeled block, so
   * later lookups are skipped and the code after the block reports exactly the first missing ID.
   */
  @NonNull
  public static LayoutConfessionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tool_bar_2;
      // findChildViewById searches the root's descendants and returns null when no view carries
      // the ID. The result is cast to the declared widget type on assignment.
      AppToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // The root is used directly because findChildViewById searches only children and would not
      // match the root itself.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.group_2;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.cover_image_5;
      ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.image_two_2;
      ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = R.id.image_three_3;
      ImageView imageThree = ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = R.id.master_profile;
      RoundedImageView avatarOne = ViewBindings.findChildViewById(rootView, id);
      if (avatarOne == null) {
        break missingId;
      }

      id = R.id.avatar_two_2;
      RoundedImageView avatarTwo = ViewBindings.findChildViewById(rootView, id);
      if (avatarTwo == null) {
        break missingId;
      }

      id = R.id.recycler_view_5;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout_6;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.text_one_3;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.text_two_3;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.text_three_3;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = R.id.nick_one;
      NickTextView nickOne = ViewBindings.findChildViewById(rootView, id);
      if (nickOne == null) {
        break missingId;
      }

      id = R.id.nick_two;
      NickTextView nickTwo = ViewBindings.findChildViewById(rootView, id);
      if (nickTwo == null) {
        break missingId;
      }

      id = R.id.second_divider;
      ImageView imageFour = ViewBindings.findChildViewById(rootView, id);
      if (imageFour == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null, which is what allows every field to be
      // @NonNull.
      return new LayoutConfessionBinding((ConstraintLayout) rootView, toolBar, contentLayout, group,
          imageOne, imageTwo, imageThree, avatarOne, avatarTwo, recyclerView, refreshLayout,
          textOne, textTwo, textThree, nickOne, nickTwo, imageFour);
    }
    // For example, if group_2 is absent, id still holds R.id.group_2 and the message ends with
    // that resource's full name, in the form package:id/group_2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
