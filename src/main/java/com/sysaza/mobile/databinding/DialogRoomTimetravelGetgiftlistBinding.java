/*
 * Binds the dialog_room_timetravel_getgiftlist layout, exposing its close, rule and history image
 * views and its RecyclerView. inflate creates the tree and bind confirms all four IDs in order,
 * returning the holder or throwing with the first one it could not find.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sysaza.mobile.R;

/** Time machine: contributors list, with close, rule and history entries. */
public final class DialogRoomTimetravelGetgiftlistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * close_iv and recycler_view are IDs this layout shares with the machine gift list dialog; each
   * binding resolves them within its own root only.
   */
  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ImageView ruleIv;

  @NonNull
  public final ImageView historyIv;

  @NonNull
  public final RecyclerView recyclerView;

  private DialogRoomTimetravelGetgiftlistBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeIv, @NonNull ImageView ruleIv, @NonNull ImageView historyIv, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.ruleIv = ruleIv;
    this.historyIv = historyIv;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomTimetravelGetgiftlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomTimetravelGetgiftlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's result equal to the layout root; attaching, when asked,
    // is done by addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_room_timetravel_getgiftlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomTimetravelGetgiftlistBinding bind(@NonNull View rootView) {
    // Set before every lookup, so when a check breaks out of the block, id is the ID that was
    // missing.
    int id;
    missingId: {
      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.rule_iv;
      ImageView ruleIv = ViewBindings.findChildViewById(rootView, id);
      if (ruleIv == null) {
        break missingId;
      }

      id = R.id.history_iv;
      ImageView historyIv = ViewBindings.findChildViewById(rootView, id);
      if (historyIv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Every lookup succeeded; the root is cast to LinearLayout, as getRoot declares.
      return new DialogRoomTimetravelGetgiftlistBinding((LinearLayout) rootView, closeIv, ruleIv, historyIv, recyclerView);
    }
    // Example: if rule_iv and history_iv are both missing, binding stops at rule_iv and the
    // message names only that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
