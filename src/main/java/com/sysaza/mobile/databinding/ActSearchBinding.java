/*
 * Binds the act_search layout to typed references for a search screen's title, input, icons, tag
 * flow, group, result list and empty hint. Both inflate overloads end in bind, which resolves nine
 * child IDs one after another. The binding is constructed only when all nine are present;
 * otherwise bind throws, naming the first absent ID. The ConstraintLayout root is returned by
 * getRoot and also stored as contentLayout, so those two refer to the same view. The final public
 * fields are set once by the private constructor, and callers read views straight from the
 * binding.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysaza.mobile.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class ActSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final TagFlowLayout tagLayout;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final ImageView searchIcon;

  /**
   * A ConstraintLayout Group holds no children of its own; it applies visibility and similar
   * changes to the views it references elsewhere in the same layout.
   */
  @NonNull
  public final Group historyGroup;

  /**
   * This field is filled from R.id.contacts_list, so the field name and the layout ID differ, and
   * the layout must keep that ID for bind to succeed.
   */
  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final TextView emptyHint;

  private ActSearchBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
      @NonNull ConstraintLayout contentLayout, @NonNull View divider,
      @NonNull TagFlowLayout tagLayout, @NonNull ImageView clearIcon, @NonNull ImageView searchIcon,
      @NonNull Group historyGroup, @NonNull RecyclerView resultList, @NonNull EditText searchInput,
      @NonNull TextView emptyHint) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.divider = divider;
    this.tagLayout = tagLayout;
    this.clearIcon = clearIcon;
    this.searchIcon = searchIcon;
    this.historyGroup = historyGroup;
    this.resultList = resultList;
    this.searchInput = searchInput;
    this.emptyHint = emptyHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent may only be true with a non-null parent, since addView is called on it below.
    // Passing attach false to the inflater lets the parent supply layout params without adding the
    // view twice.
    View root = inflater.inflate(R.layout.act_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSearchBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this fixed order, and the title comes before the root cast. A missing
      // title_text_6 is therefore reported even when the root has some other type.
      id = R.id.title_text_6;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // contentLayout is the root itself, and this cast runs only after the title lookup has
      // succeeded.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.divider_6;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tag_layout;
      TagFlowLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.clear_icon;
      ImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.history_group;
      // findChildViewById is generic, so a view found under this ID that is not a Group fails with
      // ClassCastException at this assignment rather than taking the missing-view path.
      Group historyGroup = ViewBindings.findChildViewById(rootView, id);
      if (historyGroup == null) {
        break missingId;
      }

      id = R.id.contacts_list;
      RecyclerView resultList = ViewBindings.findChildViewById(rootView, id);
      if (resultList == null) {
        break missingId;
      }

      id = R.id.search_input;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.empty_hint;
      TextView emptyHint = ViewBindings.findChildViewById(rootView, id);
      if (emptyHint == null) {
        break missingId;
      }

      return new ActSearchBinding((ConstraintLayout) rootView, titleText, contentLayout, divider,
          tagLayout, clearIcon, searchIcon, historyGroup, resultList, searchInput, emptyHint);
    }
    // For example, if every view up to history_group is found but contacts_list is not, id is
    // R.id.contacts_list. The message then names that resource, not resultList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
