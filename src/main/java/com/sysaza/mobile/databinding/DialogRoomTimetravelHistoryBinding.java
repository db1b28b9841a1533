/*
 * Binds the dialog_room_timetravel_history layout, giving callers the ConstraintLayout named
 * layout, the close image, the SmartRefreshLayout and the RecyclerView. inflate creates the tree
 * and bind checks each ID in order. A holder is built only when all four are present; otherwise an
 * exception names the first ID not found.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sysaza.mobile.R;

/** Time machine: past rounds, paged. */
public final class DialogRoomTimetravelHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * R.id.layout is also bound as a ConstraintLayout by the rules dialog; the lookup here searches
   * only this layout's tree.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageView ivClose;

  /**
   * From the com.scwang.smart.refresh library, bound as its own field next to the list.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private DialogRoomTimetravelHistoryBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout layout, @NonNull ImageView ivClose, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.layout = layout;
    this.ivClose = ivClose;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomTimetravelHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomTimetravelHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root rather than parent.
    View root = inflater.inflate(R.layout.dialog_room_timetravel_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomTimetravelHistoryBinding bind(@NonNull View rootView) {
    // Records the ID of each lookup as it runs, so a break leaves the absent view's ID here.
    int id;
    missingId: {
      id = R.id.layout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is assumed to be a LinearLayout; a different root type fails at this cast.
      return new DialogRoomTimetravelHistoryBinding((LinearLayout) rootView, layout, ivClose, refreshLayout, recyclerView);
    }
    // Example: with refresh_layout absent, layout and iv_close pass, the third lookup breaks, and
    // the message names refresh_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
