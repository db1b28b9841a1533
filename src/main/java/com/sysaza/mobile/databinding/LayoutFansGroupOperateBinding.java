/*
 * Holds references to the two TextViews of layout_fans_group_operate, exitTv and cancelTv, under a
 * LinearLayout root. inflate builds the tree, adds it to parent when asked, and calls bind. bind
 * finds exit_tv and then cancel_tv, and throws NullPointerException naming the first one that is
 * missing.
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
import androidx.viewbinding.ViewBindings;
import com.sysaza.mobile.R;

/** Fans group: leave confirmation. */
public final class LayoutFansGroupOperateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView exitTv;

  @NonNull
  public final TextView cancelTv;

  private LayoutFansGroupOperateBinding(@NonNull LinearLayout rootView, @NonNull TextView exitTv, @NonNull TextView cancelTv) {
    this.rootView = rootView;
    this.exitTv = exitTv;
    this.cancelTv = cancelTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFansGroupOperateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFansGroupOperateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching gives the root LayoutParams of parent's type. Attaching
    // happens only through addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_fans_group_operate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFansGroupOperateBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search. A missing cancel_tv therefore leaves id at R.id.cancel_tv, and
    // the message names it even though exit_tv was found.
    missingId: {
      id = R.id.exit_tv;
      // The search covers the root's descendants but not the root, and a view of another class
      // with this ID throws ClassCastException.
      TextView exitTv = ViewBindings.findChildViewById(rootView, id);
      if (exitTv == null) {
        break missingId;
      }

      id = R.id.cancel_tv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      // Reached only when both views were found, and the root must be a LinearLayout for the cast.
      return new LayoutFansGroupOperateBinding((LinearLayout) rootView, exitTv, cancelTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
