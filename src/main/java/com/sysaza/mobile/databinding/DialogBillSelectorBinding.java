/*
 * Binds the dialog_bill_selector layout, whose root is a LinearLayout, to typed fields. The layout
 * holds a confirm button, a title, three option rows each with a RadioButton, a RadioGroup and an
 * EditText. inflate builds the tree and calls bind. bind looks up the twelve required children in
 * a fixed order and throws a NullPointerException naming the first one absent. The root cast
 * happens only when the instance is built, after all lookups have succeeded.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sysaza.mobile.R;

/**
 * Constructed only through bind, so every field refers to a view found in one inflated tree.
 */
public final class DialogBillSelectorBinding implements ViewBinding {
  /**
   * Returned by getRoot; there is no separate field for the root LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from R.id.btn_confirm_2, so the layout must keep that ID for bind to succeed.
   */
  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final TextView empty;

  @NonNull
  public final TextView line1;

  @NonNull
  public final EditText otherEntry;

  @NonNull
  public final LinearLayout option1Layout;

  @NonNull
  public final LinearLayout option2Layout;

  @NonNull
  public final LinearLayout option3Layout;

  /**
   * The three RadioButtons and rgOptions are bound as independent fields; this class does not link
   * them or read their checked state.
   */
  @NonNull
  public final RadioButton radioOption1;

  @NonNull
  public final RadioButton radioOption2;

  @NonNull
  public final RadioButton radioOption3;

  @NonNull
  public final RadioGroup rgOptions;

  private DialogBillSelectorBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
      @NonNull TextView dialogTitle, @NonNull TextView empty, @NonNull TextView line1,
      @NonNull EditText otherEntry, @NonNull LinearLayout option1Layout,
      @NonNull LinearLayout option2Layout, @NonNull LinearLayout option3Layout,
      @NonNull RadioButton radioOption1, @NonNull RadioButton radioOption2,
      @NonNull RadioButton radioOption3, @NonNull RadioGroup rgOptions) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.dialogTitle = dialogTitle;
    this.empty = empty;
    this.line1 = line1;
    this.otherEntry = otherEntry;
    this.option1Layout = option1Layout;
    this.option2Layout = option2Layout;
    this.option3Layout = option3Layout;
    this.radioOption1 = radioOption1;
    this.radioOption2 = radioOption2;
    this.radioOption3 = radioOption3;
    this.rgOptions = rgOptions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBillSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that inflate returns the inflated root, not the parent, while still
    // taking layout params from the parent.
    View root = inflater.inflate(R.layout.dialog_bill_selector, parent, false);
    // A true flag with a null parent would fail on addView, so callers attaching must supply one.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBillSelectorBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // Set before each lookup so that, if the lookup returns null, the break leaves this ID in
      // place for the error message.
      id = R.id.btn_confirm_2;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.line1;
      TextView line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.other_entry;
      EditText otherEntry = ViewBindings.findChildViewById(rootView, id);
      if (otherEntry == null) {
        break missingId;
      }

      id = R.id.option1_layout;
      LinearLayout option1Layout = ViewBindings.findChildViewById(rootView, id);
      if (option1Layout == null) {
        break missingId;
      }

      id = R.id.option2_layout;
      LinearLayout option2Layout = ViewBindings.findChildViewById(rootView, id);
      if (option2Layout == null) {
        break missingId;
      }

      id = R.id.option3_layout;
      LinearLayout option3Layout = ViewBindings.findChildViewById(rootView, id);
      if (option3Layout == null) {
        break missingId;
      }

      id = R.id.radio_option1;
      RadioButton radioOption1 = ViewBindings.findChildViewById(rootView, id);
      if (radioOption1 == null) {
        break missingId;
      }

      id = R.id.radio_option2;
      RadioButton radioOption2 = ViewBindings.findChildViewById(rootView, id);
      if (radioOption2 == null) {
        break missingId;
      }

      id = R.id.radio_option3;
      RadioButton radioOption3 = ViewBindings.findChildViewById(rootView, id);
      if (radioOption3 == null) {
        break missingId;
      }

      id = R.id.rg_options;
      RadioGroup rgOptions = ViewBindings.findChildViewById(rootView, id);
      if (rgOptions == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all twelve lookups pass, so a missing child is
      // reported before a wrong root type would raise ClassCastException.
      return new DialogBillSelectorBinding((LinearLayout) rootView, btnConfirm, dialogTitle, empty,
          line1, otherEntry, option1Layout, option2Layout, option3Layout, radioOption1, radioOption2,
          radioOption3, rgOptions);
    }
    // Resolves the ID of the child that failed, e.g. R.id.rg_options becomes a name ending in
    // id/rg_options, for the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
