/*
 * Binds layout_fans_group_list, keeping the LinearLayout root, a TextView named tvNickName and a
 * RecyclerView named rvList. bind checks the two IDs in order and throws, naming the first one
 * missing. A layout without either view fails as soon as it is inflated.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sysaza.mobile.R;

/** Fans group: the members. */
public final class LayoutFansGroupListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final RecyclerView rvList;

  private LayoutFansGroupListBinding(@NonNull LinearLayout rootView, @NonNull TextView tvNickName, @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.tvNickName = tvNickName;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFansGroupListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is attached through addView only when attachToParent is true. That path needs a
   * non-null parent.
   */
  @NonNull
  public static LayoutFansGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_fans_group_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFansGroupListBinding bind(@NonNull View rootView) {
    // id records which lookup is running. For example, if tv_nick_name is found but rv_list is
    // not, id ends at R.id.rv_list, and that name goes into the exception.
    int id;
    missingId: {
      id = R.id.tv_nick_name;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      return new LayoutFansGroupListBinding((LinearLayout) rootView, tvNickName, rvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
