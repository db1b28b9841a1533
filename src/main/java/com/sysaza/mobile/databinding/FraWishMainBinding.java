/*
 * Binds the fra_wish_main layout to typed fields: action images, tip images, a title, an
 * empty-state text, a ProgressBar and two RecyclerViews. inflate builds the layout and hands its
 * root to bind. bind looks up thirteen child ids in a fixed order and throws a
 * NullPointerException naming the first one absent. contentLayout is not looked up at all but is
 * the root itself, so every field of a returned instance is non-null.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysaza.mobile.R;

public final class FraWishMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by R.id.back_icon, not by an id named after the field.
   */
  @NonNull
  public final ImageView add;

  /**
   * Looked up by R.id.rl_user_bg.
   */
  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView bottomTips;

  /**
   * The same object as the root returned by getRoot, assigned in bind without a lookup.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ImageView filter;

  @NonNull
  public final RecyclerView secondList;

  @NonNull
  public final ImageView help;

  @NonNull
  public final ImageView search;

  /**
   * Looked up by R.id.progress_bar.
   */
  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView sort;

  @NonNull
  public final ImageView topTips;

  /**
   * Bound to R.id.wish_list; secondList is a different RecyclerView under R.id.second_list.
   */
  @NonNull
  public final RecyclerView wishList;

  /**
   * Takes fourteen view parameters plus the root, matched by position. Several are ImageView, so
   * reordered arguments compile but bind the wrong views.
   */
  private FraWishMainBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView add,
      @NonNull ImageView back, @NonNull ImageView bottomTips,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView emptyText,
      @NonNull ImageView filter, @NonNull RecyclerView secondList, @NonNull ImageView help,
      @NonNull ImageView search, @NonNull ProgressBar loadingView, @NonNull TextView title,
      @NonNull ImageView sort, @NonNull ImageView topTips, @NonNull RecyclerView wishList) {
    this.rootView = rootView;
    this.add = add;
    this.back = back;
    this.bottomTips = bottomTips;
    this.contentLayout = contentLayout;
    this.emptyText = emptyText;
    this.filter = filter;
    this.secondList = secondList;
    this.help = help;
    this.search = search;
    this.loadingView = loadingView;
    this.title = title;
    this.sort = sort;
    this.topTips = topTips;
    this.wishList = wishList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FraWishMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fra_wish_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is assigned before every lookup so the error path below can report which view was missing.
   * For example, with R.id.help absent, six lookups succeed and the message names help.
   */
  @NonNull
  public static FraWishMainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.back_icon;
      ImageView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.rl_user_bg;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bottom_tips;
      ImageView bottomTips = ViewBindings.findChildViewById(rootView, id);
      if (bottomTips == null) {
        break missingId;
      }

      // The root is cast here, after three lookups; a root that is not a ConstraintLayout throws
      // ClassCastException at this point if those three were found.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.filter;
      ImageView filter = ViewBindings.findChildViewById(rootView, id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.second_list;
      RecyclerView secondList = ViewBindings.findChildViewById(rootView, id);
      if (secondList == null) {
        break missingId;
      }

      id = R.id.help;
      ImageView help = ViewBindings.findChildViewById(rootView, id);
      if (help == null) {
        break missingId;
      }

      id = R.id.search;
      ImageView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.sort;
      ImageView sort = ViewBindings.findChildViewById(rootView, id);
      if (sort == null) {
        break missingId;
      }

      id = R.id.top_tips;
      ImageView topTips = ViewBindings.findChildViewById(rootView, id);
      if (topTips == null) {
        break missingId;
      }

      id = R.id.wish_list;
      RecyclerView wishList = ViewBindings.findChildViewById(rootView, id);
      if (wishList == null) {
        break missingId;
      }

      return new FraWishMainBinding((ConstraintLayout) rootView, add, back, bottomTips,
          contentLayout, emptyText, filter, secondList, help, search, loadingView, title, sort,
          topTips, wishList);
    }
    // Reached only by break, never after a successful return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
