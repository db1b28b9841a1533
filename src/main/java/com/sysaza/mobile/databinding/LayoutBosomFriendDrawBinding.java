/*
 * Binds the layout_bosom_friend_draw layout, whose root is a ConstraintLayout, to fields for image
 * views, text views, a ProgressBar, a RadioButton, a RecyclerView and a line View. inflate builds
 * the tree and calls bind. bind runs nine lookups in a fixed order, stores the cast root as
 * consRoot, and either constructs the binding or throws a NullPointerException naming the first id
 * that is absent.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sysaza.mobile.R;

public final class LayoutBosomFriendDrawBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Found by R.id.second_image.
   */
  public final AppCompatImageView addDan;

  /**
   * The root itself, cast once in bind and also held in rootView.
   */
  public final ConstraintLayout consRoot;

  public final ImageView drawDivIcon;

  public final ImageView drawQuestion;

  /**
   * A TextView found by R.id.description_text.
   */
  public final TextView drawScore;

  /**
   * Found by R.id.progress_bar.
   */
  public final ProgressBar drawTimeProgress;

  /**
   * Typed as RadioButton, so the view with R.id.draw_top_button must be a RadioButton or the
   * assignment in bind throws ClassCastException.
   */
  public final RadioButton drawTopButton;

  public final RecyclerView recyclerView;

  /**
   * A TextView found by R.id.title_text.
   */
  public final TextView timeText;

  /**
   * A plain View, so any widget with R.id.view_line satisfies the lookup.
   */
  public final View viewLine;

  /**
   * Private, so instances come only from bind after every lookup succeeds. It only stores the
   * references.
   */
  private LayoutBosomFriendDrawBinding(ConstraintLayout rootView,
      AppCompatImageView addDan, ConstraintLayout consRoot,
      ImageView drawDivIcon, ImageView drawQuestion, TextView drawScore,
      ProgressBar drawTimeProgress, RadioButton drawTopButton,
      RecyclerView recyclerView, TextView timeText, View viewLine) {
    this.rootView = rootView;
    this.addDan = addDan;
    this.consRoot = consRoot;
    this.drawDivIcon = drawDivIcon;
    this.drawQuestion = drawQuestion;
    this.drawScore = drawScore;
    this.drawTimeProgress = drawTimeProgress;
    this.drawTopButton = drawTopButton;
    this.recyclerView = recyclerView;
    this.timeText = timeText;
    this.viewLine = viewLine;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Only a three-argument form exists. Callers with no container pass null and false. parent must
   * be non-null when attachToParent is true.
   */
  public static LayoutBosomFriendDrawBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching still applies the parent's layout params and returns the
    // inflated root, which bind needs instead of parent.
    View root = inflater.inflate(R.layout.layout_bosom_friend_draw, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so a missing view throws after root has already been added
      // to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutBosomFriendDrawBinding bind(View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Example: if the first four lookups succeed and progress_bar is missing, id holds
    // R.id.progress_bar at the break. The four later lookups are skipped and the message names
    // progress_bar.
    missingId: {
      id = R.id.second_image;
      AppCompatImageView addDan = ViewBindings.findChildViewById(rootView, id);
      if (addDan == null) {
        break missingId;
      }

      // The cast comes after the second_image lookup, so a tree missing that view reports the
      // missing id before a root of the wrong type raises ClassCastException.
      ConstraintLayout consRoot = (ConstraintLayout) rootView;

      id = R.id.draw_div_icon;
      ImageView drawDivIcon = ViewBindings.findChildViewById(rootView, id);
      if (drawDivIcon == null) {
        break missingId;
      }

      id = R.id.draw_question;
      ImageView drawQuestion = ViewBindings.findChildViewById(rootView, id);
      if (drawQuestion == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView drawScore = ViewBindings.findChildViewById(rootView, id);
      if (drawScore == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar drawTimeProgress = ViewBindings.findChildViewById(rootView, id);
      if (drawTimeProgress == null) {
        break missingId;
      }

      id = R.id.draw_top_button;
      RadioButton drawTopButton = ViewBindings.findChildViewById(rootView, id);
      if (drawTopButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null.
      return new LayoutBosomFriendDrawBinding((ConstraintLayout) rootView, addDan, consRoot,
          drawDivIcon, drawQuestion, drawScore, drawTimeProgress, drawTopButton, recyclerView,
          timeText, viewLine);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so it propagates through both bind and inflate without being declared.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
