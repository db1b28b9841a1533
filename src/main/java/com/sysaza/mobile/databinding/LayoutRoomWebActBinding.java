/*
 * Binds R.layout.layout_room_web_act, whose only required child is the RecyclerView rv_act.
 * inflate builds the tree, and bind wraps it together with the ConstraintLayout root.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysaza.mobile.R;

public final class LayoutRoomWebActBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvAct;

  private LayoutRoomWebActBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvAct) {
    this.rootView = rootView;
    this.rvAct = rvAct;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRoomWebActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root by hand only when attachToParent is true, which
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_room_web_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRoomWebActBinding bind(@NonNull View rootView) {
    int id = R.id.rv_act;
    RecyclerView rvAct = ViewBindings.findChildViewById(rootView, id);
    // With a single lookup no labeled block is needed; the missing id is turned into its resource
    // name for the NullPointerException.
    if (rvAct == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The ConstraintLayout cast comes after the lookup, so a wrong root type shows up only once
    // rv_act has been found.
    return new LayoutRoomWebActBinding((ConstraintLayout) rootView, rvAct);
  }
}
