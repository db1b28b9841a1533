/*
 * Binds the layout_bosom_friend_bless layout, whose root is a ConstraintLayout, to fields for an
 * EditText, two image views, a RecyclerView and a line View. inflate creates the tree and passes
 * it to bind. bind looks up the five children in order, stores the cast root as consRoot, and
 * either builds the binding or throws, naming the first missing id.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sysaza.mobile.R;

public final class LayoutBosomFriendBlessBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Found by R.id.second_image.
   */
  public final AppCompatImageView addDan;

  /**
   * The root itself, the same object as rootView, not a separate child.
   */
  public final ConstraintLayout consRoot;

  public final EditText danEditText;

  public final AppCompatImageView danEditTextBack;

  public final RecyclerView recyclerView;

  /**
   * A plain View, so any widget type with R.id.view_line satisfies this lookup.
   */
  public final View viewLine;

  private LayoutBosomFriendBlessBinding(ConstraintLayout rootView,
      AppCompatImageView addDan, ConstraintLayout consRoot,
      EditText danEditText, AppCompatImageView danEditTextBack,
      RecyclerView recyclerView, View viewLine) {
    this.rootView = rootView;
    this.addDan = addDan;
    this.consRoot = consRoot;
    this.danEditText = danEditText;
    this.danEditTextBack = danEditTextBack;
    this.recyclerView = recyclerView;
    this.viewLine = viewLine;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Only a three-argument inflate exists. parent must be non-null when attachToParent is true.
   */
  public static LayoutBosomFriendBlessBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With false, the inflater still takes layout params from parent but returns the inflated
    // root, which is what bind must receive.
    View root = inflater.inflate(R.layout.layout_bosom_friend_bless, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutBosomFriendBlessBinding bind(View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Example: if second_image is found but dan_edit_text is absent, id holds R.id.dan_edit_text
    // at the break, and the message names that id, not a later one.
    missingId: {
      id = R.id.second_image;
      AppCompatImageView addDan = ViewBindings.findChildViewById(rootView, id);
      if (addDan == null) {
        break missingId;
      }

      // The cast follows the first lookup, so a tree missing second_image reports the missing id
      // before a root of the wrong type would throw ClassCastException.
      ConstraintLayout consRoot = (ConstraintLayout) rootView;

      id = R.id.dan_edit_text;
      EditText danEditText = ViewBindings.findChildViewById(rootView, id);
      if (danEditText == null) {
        break missingId;
      }

      id = R.id.dan_edit_text_back;
      AppCompatImageView danEditTextBack = ViewBindings.findChildViewById(rootView, id);
      if (danEditTextBack == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null, so the binding holds no null view.
      return new LayoutBosomFriendBlessBinding((ConstraintLayout) rootView, addDan, consRoot,
          danEditText, danEditTextBack, recyclerView, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
