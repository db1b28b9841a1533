/*
 * Binds layout_fans_group_level, a LinearLayout root holding three ImageViews, three TextViews, a
 * ProgressBar and a RecyclerView. inflate builds the tree and passes it to bind. bind walks the
 * eight IDs in a fixed order from close_iv to recycler_view, stops at the first one absent, and
 * names it in the exception. On success the eight references are stored once in final fields.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sysaza.mobile.R;

/** Fans group: my level and its tasks. */
public final class LayoutFansGroupLevelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ImageView fansIv;

  @NonNull
  public final TextView fansNameTv;

  @NonNull
  public final TextView levelTv;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressTv;

  @NonNull
  public final ImageView whyIv;

  @NonNull
  public final RecyclerView recyclerView;

  private LayoutFansGroupLevelBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeIv, @NonNull ImageView fansIv, @NonNull TextView fansNameTv, @NonNull TextView levelTv, @NonNull ProgressBar progressBar, @NonNull TextView progressTv, @NonNull ImageView whyIv, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.fansIv = fansIv;
    this.fansNameTv = fansNameTv;
    this.levelTv = levelTv;
    this.progressBar = progressBar;
    this.progressTv = progressTv;
    this.whyIv = whyIv;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFansGroupLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used for the root's layout params. The root is added to it only when
   * attachToParent is true, and parent must then be non-null.
   */
  @NonNull
  public static LayoutFansGroupLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_fans_group_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFansGroupLevelBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of the labelled block with id left at that view's ID, and full
    // success returns from inside. For example, if progress_bar is missing, close_iv through
    // level_tv are found, id becomes R.id.progress_bar, the lookup yields null, and the break
    // skips progress_tv, why_iv and recycler_view.
    missingId: {
      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.fans_iv;
      ImageView fansIv = ViewBindings.findChildViewById(rootView, id);
      if (fansIv == null) {
        break missingId;
      }

      id = R.id.fans_name_tv;
      TextView fansNameTv = ViewBindings.findChildViewById(rootView, id);
      if (fansNameTv == null) {
        break missingId;
      }

      id = R.id.level_tv;
      TextView levelTv = ViewBindings.findChildViewById(rootView, id);
      if (levelTv == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_tv;
      TextView progressTv = ViewBindings.findChildViewById(rootView, id);
      if (progressTv == null) {
        break missingId;
      }

      id = R.id.why_iv;
      ImageView whyIv = ViewBindings.findChildViewById(rootView, id);
      if (whyIv == null) {
        break missingId;
      }

      // recycler_view is snake case, so it is a different resource ID from the R.id.recyclerView
      // used by the bosom-friend bindings.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new LayoutFansGroupLevelBinding((LinearLayout) rootView, closeIv, fansIv, fansNameTv, levelTv, progressBar, progressTv, whyIv, recyclerView);
    }
    // The message carries the resource name of the one ID that failed, such as one ending in
    // id/progress_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
