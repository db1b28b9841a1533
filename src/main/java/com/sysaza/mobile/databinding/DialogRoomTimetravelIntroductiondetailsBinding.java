/*
 * Binds the dialog_room_timetravel_introductiondetails layout: a close image and two text views,
 * rule_view and profile_view. inflate builds the tree and bind looks up the three IDs in order,
 * returning the holder or throwing with the first missing one.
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

/** Time machine: introduction, with rule and profile entries. */
public final class DialogRoomTimetravelIntroductiondetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeView;

  /**
   * A TextView here, unlike rule_iv in the getgiftlist layout, which is bound as an ImageView.
   */
  @NonNull
  public final TextView ruleView;

  @NonNull
  public final TextView profileView;

  private DialogRoomTimetravelIntroductiondetailsBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeView, @NonNull TextView ruleView, @NonNull TextView profileView) {
    this.rootView = rootView;
    this.closeView = closeView;
    this.ruleView = ruleView;
    this.profileView = profileView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomTimetravelIntroductiondetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomTimetravelIntroductiondetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind receives the layout root; a true attachToParent needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.dialog_room_timetravel_introductiondetails, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomTimetravelIntroductiondetailsBinding bind(@NonNull View rootView) {
    // Each lookup writes its ID here first, so a break points at the view that was not found.
    int id;
    missingId: {
      id = R.id.close_view;
      ImageView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.rule_view;
      TextView ruleView = ViewBindings.findChildViewById(rootView, id);
      if (ruleView == null) {
        break missingId;
      }

      id = R.id.profile_view;
      TextView profileView = ViewBindings.findChildViewById(rootView, id);
      if (profileView == null) {
        break missingId;
      }

      // Reached with all three views found; the root must be a LinearLayout.
      return new DialogRoomTimetravelIntroductiondetailsBinding((LinearLayout) rootView, closeView, ruleView, profileView);
    }
    // Example: a tree missing profile_view passes the first two lookups and fails on the third,
    // naming profile_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
