/*
 * Binds the dialog_room_countdown layout, giving callers the wheel picker, the cancel and confirm
 * text views and the ConstraintLayout around them. inflate builds the tree and bind checks each
 * required ID in turn, returning the holder or throwing with the first missing ID.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sysaza.mobile.R;
import com.zyyoona7.wheelview.WheelView;

/** The room countdown picker: a minutes wheel with cancel and confirm. */
public final class DialogRoomCountdownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * R.id.constraint is also used by activity layouts, where it is a LinearLayout; here the same ID
   * is typed as ConstraintLayout, so each binding's field type follows its own layout.
   */
  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirm;

  /**
   * Comes from the com.zyyoona7.wheelview library rather than the platform widgets.
   */
  @NonNull
  public final WheelView wheelView;

  private DialogRoomCountdownBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout constraint, @NonNull TextView cancel, @NonNull TextView confirm, @NonNull WheelView wheelView) {
    this.rootView = rootView;
    this.constraint = constraint;
    this.cancel = cancel;
    this.confirm = confirm;
    this.wheelView = wheelView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomCountdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomCountdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so the returned view is this layout's root, which bind requires; parent
    // may still shape layout parameters.
    View root = inflater.inflate(R.layout.dialog_room_countdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomCountdownBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so a break reports exactly that view.
    int id;
    missingId: {
      id = R.id.constraint;
      ConstraintLayout constraint = ViewBindings.findChildViewById(rootView, id);
      if (constraint == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.wheel_view;
      WheelView wheelView = ViewBindings.findChildViewById(rootView, id);
      if (wheelView == null) {
        break missingId;
      }

      // The dialog root must be a LinearLayout for this cast.
      return new DialogRoomCountdownBinding((LinearLayout) rootView, constraint, cancel, confirm, wheelView);
    }
    // Example: with wheel_view missing, the first three lookups pass and the message names
    // wheel_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
