/*
 * Binds the views of the layout_user_detail layout into one object, so callers reach its twelve
 * text views, five image views, three groups, two recycler views and one linear layout by field
 * instead of repeated lookups. inflate builds the view tree and hands its root to bind. bind finds
 * each child by id in a fixed order and passes them all to the private constructor. A binding
 * exists only when every view is present, and the root must be a NestedScrollView; the first
 * absent id ends bind with a NullPointerException naming that id.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysaza.mobile.R;

/**
 * All view fields are final, so a binding stays tied to the one view tree it was built from; call
 * inflate or bind again for a new tree.
 */
public final class LayoutUserDetailBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, typed as the NestedScrollView that bind casts the
   * root to.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  /**
   * A ConstraintLayout Group sets the visibility of the views it references by id without
   * containing them, so hiding it hides those views where they sit in the layout.
   */
  @NonNull
  public final Group firstGroup;

  @NonNull
  public final AppCompatImageView firstImageView;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final TextView fourthTextView;

  @NonNull
  public final AppCompatImageView secondImageView;

  @NonNull
  public final AppCompatImageView thirdImageView;

  @NonNull
  public final TextView fifthTextView;

  @NonNull
  public final TextView sixthTextView;

  /**
   * The binding gives neither recycler view an adapter or layout manager; the caller must supply
   * both before any items appear.
   */
  @NonNull
  public final RecyclerView firstRecyclerView;

  @NonNull
  public final TextView seventhTextView;

  @NonNull
  public final AppCompatImageView fourthImageView;

  @NonNull
  public final RecyclerView secondRecyclerView;

  @NonNull
  public final AppCompatImageView fifthImageView;

  @NonNull
  public final Group secondGroup;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView eighthTextView;

  @NonNull
  public final TextView ninthTextView;

  @NonNull
  public final TextView tenthTextView;

  @NonNull
  public final TextView eleventhTextView;

  @NonNull
  public final Group thirdGroup;

  @NonNull
  public final TextView twelfthTextView;

  /**
   * Private, so bind is the only way to create an instance and every field is non-null once one
   * exists; the arguments are stored without further checks.
   */
  private LayoutUserDetailBinding(@NonNull NestedScrollView rootView, @NonNull TextView firstTextView,
      @NonNull TextView secondTextView, @NonNull Group firstGroup,
      @NonNull AppCompatImageView firstImageView, @NonNull TextView thirdTextView,
      @NonNull TextView fourthTextView, @NonNull AppCompatImageView secondImageView,
      @NonNull AppCompatImageView thirdImageView, @NonNull TextView fifthTextView,
      @NonNull TextView sixthTextView, @NonNull RecyclerView firstRecyclerView,
      @NonNull TextView seventhTextView, @NonNull AppCompatImageView fourthImageView,
      @NonNull RecyclerView secondRecyclerView, @NonNull AppCompatImageView fifthImageView,
      @NonNull Group secondGroup, @NonNull LinearLayout linearLayout,
      @NonNull TextView eighthTextView, @NonNull TextView ninthTextView,
      @NonNull TextView tenthTextView, @NonNull TextView eleventhTextView,
      @NonNull Group thirdGroup, @NonNull TextView twelfthTextView) {
    this.rootView = rootView;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.firstGroup = firstGroup;
    this.firstImageView = firstImageView;
    this.thirdTextView = thirdTextView;
    this.fourthTextView = fourthTextView;
    this.secondImageView = secondImageView;
    this.thirdImageView = thirdImageView;
    this.fifthTextView = fifthTextView;
    this.sixthTextView = sixthTextView;
    this.firstRecyclerView = firstRecyclerView;
    this.seventhTextView = seventhTextView;
    this.fourthImageView = fourthImageView;
    this.secondRecyclerView = secondRecyclerView;
    this.fifthImageView = fifthImageView;
    this.secondGroup = secondGroup;
    this.linearLayout = linearLayout;
    this.eighthTextView = eighthTextView;
    this.ninthTextView = ninthTextView;
    this.tenthTextView = tenthTextView;
    this.eleventhTextView = eleventhTextView;
    this.thirdGroup = thirdGroup;
    this.twelfthTextView = twelfthTextView;
  }

  /**
   * Returns the top of the inflated tree; every bound field is looked up inside this view.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false so the parent only supplies layout params, then adds the root
   * itself when attachToParent is true. In that case parent must be non-null, because addView is
   * called on it directly. Either way the tree goes through bind, so a layout missing any required
   * id fails here.
   */
  @NonNull
  public static LayoutUserDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_user_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById's generic result is cast to the local's declared type on assignment, so a
   * view with the right id but the wrong class throws ClassCastException instead of reaching the
   * missing-id path.
   */
  @NonNull
  public static LayoutUserDetailBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by its resource name.
    int id;
    // A break is the only way out of this labelled block to the throw below; the return inside it
    // runs only when all 23 lookups succeed.
    missingId: {
      id = R.id.first_text_view;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      // If this lookup returns null, the break leaves id at R.id.second_text_view, so the error
      // names that view and the 21 later lookups never run.
      id = R.id.second_text_view;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      // Several ids here differ from their field names; the layout must define the id used in each
      // call, not one matching the field.
      id = R.id.first_group_2;
      Group firstGroup = ViewBindings.findChildViewById(rootView, id);
      if (firstGroup == null) {
        break missingId;
      }

      id = R.id.first_image_view;
      AppCompatImageView firstImageView = ViewBindings.findChildViewById(rootView, id);
      if (firstImageView == null) {
        break missingId;
      }

      id = R.id.third_text_view;
      TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      id = R.id.fourth_text_view;
      TextView fourthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fourthTextView == null) {
        break missingId;
      }

      id = R.id.second_image_view_2;
      AppCompatImageView secondImageView = ViewBindings.findChildViewById(rootView, id);
      if (secondImageView == null) {
        break missingId;
      }

      // thirdImageView is found under R.id.rank_icon, so that id must stay in the layout for this
      // lookup to succeed.
      id = R.id.rank_icon;
      AppCompatImageView thirdImageView = ViewBindings.findChildViewById(rootView, id);
      if (thirdImageView == null) {
        break missingId;
      }

      id = R.id.fifth_text_view;
      TextView fifthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fifthTextView == null) {
        break missingId;
      }

      id = R.id.sixth_text_view;
      TextView sixthTextView = ViewBindings.findChildViewById(rootView, id);
      if (sixthTextView == null) {
        break missingId;
      }

      id = R.id.first_recycler_view;
      RecyclerView firstRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (firstRecyclerView == null) {
        break missingId;
      }

      id = R.id.seventh_text_view;
      TextView seventhTextView = ViewBindings.findChildViewById(rootView, id);
      if (seventhTextView == null) {
        break missingId;
      }

      id = R.id.fourth_image_view;
      AppCompatImageView fourthImageView = ViewBindings.findChildViewById(rootView, id);
      if (fourthImageView == null) {
        break missingId;
      }

      id = R.id.second_recycler_view_2;
      RecyclerView secondRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (secondRecyclerView == null) {
        break missingId;
      }

      id = R.id.fifth_image_view_2;
      AppCompatImageView fifthImageView = ViewBindings.findChildViewById(rootView, id);
      if (fifthImageView == null) {
        break missingId;
      }

      id = R.id.second_group_2;
      Group secondGroup = ViewBindings.findChildViewById(rootView, id);
      if (secondGroup == null) {
        break missingId;
      }

      id = R.id.linear_layout_2;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.eighth_text_view;
      TextView eighthTextView = ViewBindings.findChildViewById(rootView, id);
      if (eighthTextView == null) {
        break missingId;
      }

      id = R.id.ninth_text_view;
      TextView ninthTextView = ViewBindings.findChildViewById(rootView, id);
      if (ninthTextView == null) {
        break missingId;
      }

      id = R.id.tenth_text_view;
      TextView tenthTextView = ViewBindings.findChildViewById(rootView, id);
      if (tenthTextView == null) {
        break missingId;
      }

      id = R.id.eleventh_text_view;
      TextView eleventhTextView = ViewBindings.findChildViewById(rootView, id);
      if (eleventhTextView == null) {
        break missingId;
      }

      id = R.id.third_group;
      Group thirdGroup = ViewBindings.findChildViewById(rootView, id);
      if (thirdGroup == null) {
        break missingId;
      }

      id = R.id.twelfth_text_view;
      TextView twelfthTextView = ViewBindings.findChildViewById(rootView, id);
      if (twelfthTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's root is a NestedScrollView.
      // Arguments are positional and many share the TextView type, so a swapped pair would still
      // compile; keep this order equal to the constructor's.
      return new LayoutUserDetailBinding((NestedScrollView) rootView, firstTextView, secondTextView,
          firstGroup, firstImageView, thirdTextView, fourthTextView, secondImageView,
          thirdImageView, fifthTextView, sixthTextView, firstRecyclerView, seventhTextView,
          fourthImageView, secondRecyclerView, fifthImageView, secondGroup, linearLayout,
          eighthTextView, ninthTextView, tenthTextView, eleventhTextView, thirdGroup,
          twelfthTextView);
    }
    // Reached only after a break; getResourceName turns the integer id into a readable
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
