/*
 * Binds layout_fans_group_add, a LinearLayout root with one ImageView (avatarIv) and five
 * TextViews. Unlike the bosom-friend bindings, bind checks the children one at a time inside a
 * labelled block and stops at the first missing one. The exception therefore names the exact
 * resource ID that failed. The @NonNull annotations state that every field is set once bind
 * succeeds.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sysaza.mobile.R;

/** Fans group: join a room's group. */
public final class LayoutFansGroupAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ImageView avatarIv;

  @NonNull
  public final TextView fansNumTv;

  @NonNull
  public final TextView fansListTv;

  @NonNull
  public final TextView joinTv;

  @NonNull
  public final TextView ruleTv;

  private LayoutFansGroupAddBinding(@NonNull LinearLayout rootView, @NonNull TextView titleTv, @NonNull ImageView avatarIv, @NonNull TextView fansNumTv, @NonNull TextView fansListTv, @NonNull TextView joinTv, @NonNull TextView ruleTv) {
    this.rootView = rootView;
    this.titleTv = titleTv;
    this.avatarIv = avatarIv;
    this.fansNumTv = fansNumTv;
    this.fansListTv = fansListTv;
    this.joinTv = joinTv;
    this.ruleTv = ruleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFansGroupAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params during inflation. If attachToParent is true, parent must
   * not be null, or addView throws NullPointerException.
   */
  @NonNull
  public static LayoutFansGroupAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_fans_group_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFansGroupAddBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, so after a break it is the one that
    // failed. It is declared outside the block so the code after the block can still read it.
    int id;
    missingId: {
      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.avatar_iv;
      ImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.fans_num_tv;
      TextView fansNumTv = ViewBindings.findChildViewById(rootView, id);
      if (fansNumTv == null) {
        break missingId;
      }

      id = R.id.fans_list_tv;
      TextView fansListTv = ViewBindings.findChildViewById(rootView, id);
      if (fansListTv == null) {
        break missingId;
      }

      id = R.id.join_tv;
      TextView joinTv = ViewBindings.findChildViewById(rootView, id);
      if (joinTv == null) {
        break missingId;
      }

      id = R.id.rule_tv;
      TextView ruleTv = ViewBindings.findChildViewById(rootView, id);
      if (ruleTv == null) {
        break missingId;
      }

      // This is reached only when all six lookups succeed. The return leaves the method, so the
      // code after the block runs only after a break.
      return new LayoutFansGroupAddBinding((LinearLayout) rootView, titleTv, avatarIv, fansNumTv, fansListTv, joinTv, ruleTv);
    }
    // getResourceName turns the integer ID into its full package:type/entry name. For example, a
    // missing join_tv gives a message ending in id/join_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
