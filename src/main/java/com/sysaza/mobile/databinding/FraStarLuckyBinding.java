/*
 * Binds the views of the fra_star_lucky layout to typed fields. inflate builds the layout and
 * passes its root to bind. bind looks up eleven required children by id and stops at the first
 * missing one with a NullPointerException that names it. A returned instance holds only these
 * non-null references plus the root that getRoot returns.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysaza.mobile.R;

public final class FraStarLuckyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so any widget with R.id.divide satisfies the lookup.
   */
  @NonNull
  public final View divide;

  /**
   * Looked up by R.id.back_2.
   */
  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView bg;

  /**
   * Looked up by R.id.drawable_text_view.
   */
  @NonNull
  public final TextView getCoinNum;

  @NonNull
  public final ImageView clear;

  @NonNull
  public final ImageView confirm;

  /**
   * Looked up by R.id.booklet_image.
   */
  @NonNull
  public final ImageView confirmResult;

  @NonNull
  public final ImageView inputNum100;

  /**
   * Looked up by R.id.text_view2.
   */
  @NonNull
  public final TextView inputValue;

  /**
   * A ConstraintLayout Group, which controls the visibility of the views it references rather than
   * holding them as children.
   */
  @NonNull
  public final Group groupResult;

  @NonNull
  public final ImageView inputNum20;

  /**
   * Parameters are matched by position and most are ImageView, so an out-of-order argument in bind
   * still compiles but wires the wrong view.
   */
  private FraStarLuckyBinding(@NonNull ConstraintLayout rootView, @NonNull View divide,
      @NonNull ImageView back, @NonNull ImageView bg, @NonNull TextView getCoinNum,
      @NonNull ImageView clear, @NonNull ImageView confirm, @NonNull ImageView confirmResult,
      @NonNull ImageView inputNum100, @NonNull TextView inputValue, @NonNull Group groupResult,
      @NonNull ImageView inputNum20) {
    this.rootView = rootView;
    this.divide = divide;
    this.back = back;
    this.bg = bg;
    this.getCoinNum = getCoinNum;
    this.clear = clear;
    this.confirm = confirm;
    this.confirmResult = confirmResult;
    this.inputNum100 = inputNum100;
    this.inputValue = inputValue;
    this.groupResult = groupResult;
    this.inputNum20 = inputNum20;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With attachToParent false, the result is not added anywhere and the caller must attach
   * getRoot() itself; with true, parent must be non-null.
   */
  @NonNull
  public static FraStarLuckyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fra_star_lucky, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If the root is not a ConstraintLayout, the cast at the final return throws ClassCastException,
   * but only after all eleven lookups have succeeded.
   */
  @NonNull
  public static FraStarLuckyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.divide;
      View divide = ViewBindings.findChildViewById(rootView, id);
      if (divide == null) {
        break missingId;
      }

      id = R.id.back_2;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.second_image;
      ImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.drawable_text_view;
      TextView getCoinNum = ViewBindings.findChildViewById(rootView, id);
      if (getCoinNum == null) {
        break missingId;
      }

      id = R.id.clear;
      ImageView clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.confirm;
      ImageView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.booklet_image;
      ImageView confirmResult = ViewBindings.findChildViewById(rootView, id);
      if (confirmResult == null) {
        break missingId;
      }

      id = R.id.input_num100;
      ImageView inputNum100 = ViewBindings.findChildViewById(rootView, id);
      if (inputNum100 == null) {
        break missingId;
      }

      id = R.id.text_view2;
      TextView inputValue = ViewBindings.findChildViewById(rootView, id);
      if (inputValue == null) {
        break missingId;
      }

      id = R.id.group_result;
      Group groupResult = ViewBindings.findChildViewById(rootView, id);
      if (groupResult == null) {
        break missingId;
      }

      id = R.id.input_num20;
      ImageView inputNum20 = ViewBindings.findChildViewById(rootView, id);
      if (inputNum20 == null) {
        break missingId;
      }

      return new FraStarLuckyBinding((ConstraintLayout) rootView, divide, back, bg, getCoinNum,
          clear, confirm, confirmResult, inputNum100, inputValue, groupResult, inputNum20);
    }
    // Reached only through a break, so id holds the first id whose lookup returned null. For
    // example, it holds R.id.clear when the first four views exist but that one does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
