/*
 * Binds the dialog_room_timetravel_machine_publicgiftlist_rule layout. inflate builds the view
 * tree without attaching it, adds it to parent when asked, then hands it to bind. bind looks up
 * two ImageViews by ID and wraps them together with the root. The root is a ConstraintLayout
 * exposed both through getRoot and as contentLayout, so the two refer to one object. A missing
 * child ends bind with a NullPointerException that names the ID.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sysaza.mobile.R;

public final class DialogRoomTimetravelMachinePublicgiftlistRuleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  private DialogRoomTimetravelMachinePublicgiftlistRuleBinding(
      @NonNull ConstraintLayout rootView, @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView firstImage, @NonNull ImageView secondImage) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomTimetravelMachinePublicgiftlistRuleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent's layout params apply while the view
    // stays detached until the next step; with attachToParent true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_room_timetravel_machine_publicgiftlist_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomTimetravelMachinePublicgiftlistRuleBinding bind(@NonNull View rootView) {
    // id holds the lookup in progress so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.first_image;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.icon_fourth;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      // The cast comes after both lookups, so a missing child is reported before a root that is
      // not a ConstraintLayout raises ClassCastException.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;
      return new DialogRoomTimetravelMachinePublicgiftlistRuleBinding(contentLayout,
          contentLayout, firstImage, secondImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
