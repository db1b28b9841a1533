/*
 * Binds the dialog_room_timetravel_introductiontorules layout, which needs a ConstraintLayout with
 * ID layout and a close image iv_close. bind returns the holder when both exist and otherwise
 * throws, naming the first absent ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sysaza.mobile.R;

/** Time machine: rules. */
public final class DialogRoomTimetravelIntroductiontorulesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same ID and type as the history dialog's layout field, resolved only within this root.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageView ivClose;

  private DialogRoomTimetravelIntroductiontorulesBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout layout, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.layout = layout;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomTimetravelIntroductiontorulesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomTimetravelIntroductiontorulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root, which bind casts; parent only provides
    // layout parameters until the optional addView.
    View root = inflater.inflate(R.layout.dialog_room_timetravel_introductiontorules, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomTimetravelIntroductiontorulesBinding bind(@NonNull View rootView) {
    // Tracks the ID being checked, so after a break it identifies the missing view.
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

      // Both views were found; the root is cast to LinearLayout to match getRoot.
      return new DialogRoomTimetravelIntroductiontorulesBinding((LinearLayout) rootView, layout, ivClose);
    }
    // Example: if layout exists but iv_close does not, id is R.id.iv_close when the exception is
    // built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
