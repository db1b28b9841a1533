/*
 * Binds the invitation dialog for a bosom friend room, giving typed access to its images, text
 * fields, a Barrier and a Group. inflate creates the tree from
 * R.layout.layout_invite_to_bosom_friend_room_dialog and hands it to bind, which resolves all
 * eleven children by ID in a fixed order before calling the private constructor. The first ID not
 * found is named in a NullPointerException, so a binding is only returned when every view is
 * present.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysaza.mobile.R;

/**
 * 邀请进入知己房的对话框
 */
public final class LayoutInviteToBosomFriendRoomDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarImage;

  /**
   * A ConstraintLayout helper found under R.id.barrier; it is looked up and stored like any other
   * child view.
   */
  @NonNull
  public final Barrier contentBarrier;

  /**
   * A ConstraintLayout Group; changing its visibility applies to every view it references.
   */
  @NonNull
  public final Group contentGroup;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView ruleText;

  @NonNull
  public final TextView timeText;

  /**
   * Resolved from R.id.dialogTitleText, not from an ID named titleText.
   */
  @NonNull
  public final TextView titleText;

  /**
   * Seven of the parameters are TextView, so bind must pass them in exactly this order. A swap
   * would still compile but would put text into the wrong view.
   */
  private LayoutInviteToBosomFriendRoomDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier contentBarrier, @NonNull Group contentGroup,
      @NonNull ImageView avatarImage, @NonNull ImageView coverImage, @NonNull TextView titleText,
      @NonNull TextView nameText, @NonNull TextView countText, @NonNull TextView timeText,
      @NonNull TextView descText, @NonNull TextView ruleText, @NonNull TextView confirmText) {
    this.rootView = rootView;
    this.contentBarrier = contentBarrier;
    this.contentGroup = contentGroup;
    this.avatarImage = avatarImage;
    this.coverImage = coverImage;
    this.titleText = titleText;
    this.nameText = nameText;
    this.countText = countText;
    this.timeText = timeText;
    this.descText = descText;
    this.ruleText = ruleText;
    this.confirmText = confirmText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching so the layout root comes back. Attaching happens afterwards through
   * addView and needs a non-null parent.
   */
  @NonNull
  public static LayoutInviteToBosomFriendRoomDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_invite_to_bosom_friend_room_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInviteToBosomFriendRoomDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookup order here decides which ID is reported when several are missing: the earliest
    // one checked, starting with the barrier.
    missingId: {
      id = R.id.barrier;
      Barrier contentBarrier = ViewBindings.findChildViewById(rootView, id);
      if (contentBarrier == null) {
        break missingId;
      }

      id = R.id.contentGroup;
      Group contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = R.id.avatarImage;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.coverImage;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.dialogTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.descText;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.ruleText;
      TextView ruleText = ViewBindings.findChildViewById(rootView, id);
      if (ruleText == null) {
        break missingId;
      }

      id = R.id.confirmText;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout root is not a ConstraintLayout.
      return new LayoutInviteToBosomFriendRoomDialogBinding((ConstraintLayout) rootView,
          contentBarrier, contentGroup, avatarImage, coverImage, titleText, nameText, countText,
          timeText, descText, ruleText, confirmText);
    }
    // For example, a layout lacking the barrier reports com.sysaza.mobile:id/barrier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
