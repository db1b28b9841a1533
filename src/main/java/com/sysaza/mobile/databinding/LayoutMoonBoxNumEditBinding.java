/*
 * Binds a number-entry layout into final fields: a title TextView, an AppCompatEditText and a
 * nested ConstraintLayout, all inside a ConstraintLayout root. inflate builds the tree detached,
 * adds it to a parent only on request, and calls bind, which looks up the three children and
 * throws with the resource name of the first missing id. Resource ids come from two R classes: the
 * layout and both text views use the app's own R, written out in full, while the nested
 * ConstraintLayout id comes from the imported library R.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.luck.picture.lib.R;

public final class LayoutMoonBoxNumEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by the id constraint from the imported library R, not from the app's R.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * Same object as the root: bind passes the cast root both as rootView and as this field.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView numberTitle;

  @NonNull
  public final AppCompatEditText numberEditText;

  private LayoutMoonBoxNumEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView numberTitle, @NonNull AppCompatEditText numberEditText) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.contentLayout = contentLayout;
    this.numberTitle = numberTitle;
    this.numberEditText = numberEditText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMoonBoxNumEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Written in full because the imported R belongs to another package.
    View root = inflater.inflate(com.sysaza.mobile.R.layout.layout_moon_box_num_edit, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMoonBoxNumEditBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error message.
    int id;
    missingId: {
      id = com.sysaza.mobile.R.id.number_title;
      TextView numberTitle = ViewBindings.findChildViewById(rootView, id);
      if (numberTitle == null) {
        break missingId;
      }

      // Plain R here refers to the imported library class, so this id comes from that library's
      // resources, unlike the qualified lookups on either side.
      id = R.id.constraint;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this throws ClassCastException, which the
      // missing-id path does not catch.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = com.sysaza.mobile.R.id.number_edit_text;
      AppCompatEditText numberEditText = ViewBindings.findChildViewById(rootView, id);
      if (numberEditText == null) {
        break missingId;
      }

      // contentLayout is passed twice, once as the root that getRoot returns and once as the
      // public field of the same name.
      return new LayoutMoonBoxNumEditBinding(contentLayout, constraintLayout, contentLayout,
          numberTitle, numberEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
