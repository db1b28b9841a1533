/*
 * Holds typed references to the views of layout_fans_group_medal: two ImageViews and three
 * TextViews under a LinearLayout root. Both inflate overloads build the view tree and pass it to
 * bind. bind looks up each child by ID in a fixed order and either returns a binding with all five
 * references or throws, naming the first ID it could not find. Callers read the public fields
 * after inflate or bind returns, and no lookup is repeated later.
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

/** Fans group: a member's medal. */
public final class LayoutFansGroupMedalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final ImageView ivFansPic;

  @NonNull
  public final TextView tvFansNick;

  @NonNull
  public final TextView tvRule;

  private LayoutFansGroupMedalBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatar, @NonNull TextView tvNick, @NonNull ImageView ivFansPic, @NonNull TextView tvFansNick, @NonNull TextView tvRule) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.tvNick = tvNick;
    this.ivFansPic = ivFansPic;
    this.tvFansNick = tvFansNick;
    this.tvRule = tvRule;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFansGroupMedalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFansGroupMedalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the inflater build LayoutParams of parent's
    // type from the layout's attributes. The view joins parent only through the addView below, so
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_fans_group_medal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFansGroupMedalBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the missing
    // view. For example, a layout without tv_fans_nick ends here after three successful lookups.
    missingId: {
      id = R.id.avatar;
      // findChildViewById searches the root's descendants but not the root itself, and returns
      // null when nothing matches. A match of another class throws ClassCastException on
      // assignment instead of breaking.
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.tv_nick;
      TextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.iv_fans_pic;
      ImageView ivFansPic = ViewBindings.findChildViewById(rootView, id);
      if (ivFansPic == null) {
        break missingId;
      }

      id = R.id.tv_fans_nick;
      TextView tvFansNick = ViewBindings.findChildViewById(rootView, id);
      if (tvFansNick == null) {
        break missingId;
      }

      id = R.id.tv_rule;
      TextView tvRule = ViewBindings.findChildViewById(rootView, id);
      if (tvRule == null) {
        break missingId;
      }

      // The inflated root must be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutFansGroupMedalBinding((LinearLayout) rootView, avatar, tvNick, ivFansPic, tvFansNick, tvRule);
    }
    // getResourceName turns the saved int back into a name of the form package:id/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
