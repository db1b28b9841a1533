/*
 * Binds R.layout.layout_rv. bind finds the CeremonyView and the RecyclerView and stores them with
 * the ConstraintLayout root, which is also exposed as contentLayout. A missing child makes bind
 * throw a NullPointerException naming its id.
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
import com.sysaza.mobile.ui.room.game.timetravel.CeremonyView;

public final class LayoutRvBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CeremonyView ceremonyView;

  /**
   * Refers to the same view as rootView, taken from the cast root in bind.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private LayoutRvBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout contentLayout,
      @NonNull CeremonyView ceremonyView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.ceremonyView = ceremonyView;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching and adds the root by hand only when asked; attaching then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRvBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes first, so a root of the wrong type throws ClassCastException before either
      // child is looked up.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // id is set ahead of each lookup, so the exception below can name the one that failed,
      // ceremony_view before recycler_view.
      id = R.id.ceremony_view;
      CeremonyView ceremonyView = ViewBindings.findChildViewById(rootView, id);
      if (ceremonyView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new LayoutRvBinding((ConstraintLayout) rootView, contentLayout, ceremonyView,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
