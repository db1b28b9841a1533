/*
 * Wraps the inflated gift-list dialog layout and hands out typed references to its rule icon,
 * history icon and list, so callers skip repeated view lookups. A caller either inflates the
 * layout through inflate, which ends in bind, or passes an already inflated root straight to bind.
 * bind resolves each child once, in a fixed order, and the resulting object only holds those
 * references.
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

/** Time machine: all settlement gifts, with rule and history entries. */
public final class DialogRoomTimetravelMachinePublicgiftlistBinding implements ViewBinding {
  /**
   * The layout's root, kept private and handed out only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ruleIv;

  @NonNull
  public final ImageView historyIv;

  @NonNull
  public final RecyclerView recyclerView;

  private DialogRoomTimetravelMachinePublicgiftlistBinding(@NonNull LinearLayout rootView, @NonNull ImageView ruleIv, @NonNull ImageView historyIv, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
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
  public static DialogRoomTimetravelMachinePublicgiftlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomTimetravelMachinePublicgiftlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so it only supplies layout parameters and
    // attaching happens in the next step. With attachToParent true the parent must be non-null,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.dialog_room_timetravel_machine_publicgiftlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomTimetravelMachinePublicgiftlistBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so after a break the id still names the first view that was
    // not found. For example, if rule_iv exists but history_iv does not, the exception names
    // history_iv and recycler_view is never searched.
    missingId: {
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

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DialogRoomTimetravelMachinePublicgiftlistBinding((LinearLayout) rootView, ruleIv, historyIv, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
