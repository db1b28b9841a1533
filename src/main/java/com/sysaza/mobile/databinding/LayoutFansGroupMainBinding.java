/*
 * Binds layout_fans_group_main, whose LinearLayout root holds thirteen required children: four
 * ImageViews, five TextViews, a ProgressBar, two ConstraintLayout Group helpers and a
 * RecyclerView. inflate passes the new tree to bind. bind resolves the IDs one by one in
 * declaration order and aborts on the first absent one, reporting its resource name. All
 * references are fixed at construction and stay valid for as long as the inflated tree does.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sysaza.mobile.R;

/** Fans group: a member's main page (level, tasks, benefits). */
public final class LayoutFansGroupMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatarIv;

  @NonNull
  public final TextView fansNickTv;

  @NonNull
  public final ImageView groupIconIv;

  @NonNull
  public final TextView groupTv;

  @NonNull
  public final ImageView levelIv;

  @NonNull
  public final TextView levelTipsTv;

  @NonNull
  public final ProgressBar levelPb;

  /**
   * nextBtn is typed as a TextView, so the view at next_btn may be a TextView or any subclass of
   * it. A view of another type would make the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final TextView nextBtn;

  @NonNull
  public final TextView benefitsTv;

  @NonNull
  public final ImageView whyIv;

  /**
   * taskGp and lightGp are ConstraintLayout Group helpers. They are views in the tree, so
   * findChildViewById finds them like any other child, and setting a Group's visibility applies to
   * the views it references.
   */
  @NonNull
  public final Group taskGp;

  @NonNull
  public final Group lightGp;

  @NonNull
  public final RecyclerView taskRv;

  private LayoutFansGroupMainBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatarIv, @NonNull TextView fansNickTv, @NonNull ImageView groupIconIv, @NonNull TextView groupTv, @NonNull ImageView levelIv, @NonNull TextView levelTipsTv, @NonNull ProgressBar levelPb, @NonNull TextView nextBtn, @NonNull TextView benefitsTv, @NonNull ImageView whyIv, @NonNull Group taskGp, @NonNull Group lightGp, @NonNull RecyclerView taskRv) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.fansNickTv = fansNickTv;
    this.groupIconIv = groupIconIv;
    this.groupTv = groupTv;
    this.levelIv = levelIv;
    this.levelTipsTv = levelTipsTv;
    this.levelPb = levelPb;
    this.nextBtn = nextBtn;
    this.benefitsTv = benefitsTv;
    this.whyIv = whyIv;
    this.taskGp = taskGp;
    this.lightGp = lightGp;
    this.taskRv = taskRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFansGroupMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only shapes the root's layout params during inflation. When attachToParent is true the
   * root is added with addView, which needs a non-null parent.
   */
  @NonNull
  public static LayoutFansGroupMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_fans_group_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFansGroupMainBinding bind(@NonNull View rootView) {
    int id;
    // For example, if task_gp is missing, the ten lookups before it succeed, id becomes
    // R.id.task_gp, and the break skips light_gp and task_rv. The exception then names task_gp.
    missingId: {
      id = R.id.avatar_iv;
      ImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.fans_nick_tv;
      TextView fansNickTv = ViewBindings.findChildViewById(rootView, id);
      if (fansNickTv == null) {
        break missingId;
      }

      id = R.id.group_icon_iv;
      ImageView groupIconIv = ViewBindings.findChildViewById(rootView, id);
      if (groupIconIv == null) {
        break missingId;
      }

      id = R.id.group_tv;
      TextView groupTv = ViewBindings.findChildViewById(rootView, id);
      if (groupTv == null) {
        break missingId;
      }

      id = R.id.level_iv;
      ImageView levelIv = ViewBindings.findChildViewById(rootView, id);
      if (levelIv == null) {
        break missingId;
      }

      id = R.id.level_tips_tv;
      TextView levelTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (levelTipsTv == null) {
        break missingId;
      }

      id = R.id.level_pb;
      ProgressBar levelPb = ViewBindings.findChildViewById(rootView, id);
      if (levelPb == null) {
        break missingId;
      }

      id = R.id.next_btn;
      TextView nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.benefits_tv;
      TextView benefitsTv = ViewBindings.findChildViewById(rootView, id);
      if (benefitsTv == null) {
        break missingId;
      }

      id = R.id.why_iv;
      ImageView whyIv = ViewBindings.findChildViewById(rootView, id);
      if (whyIv == null) {
        break missingId;
      }

      id = R.id.task_gp;
      Group taskGp = ViewBindings.findChildViewById(rootView, id);
      if (taskGp == null) {
        break missingId;
      }

      id = R.id.light_gp;
      Group lightGp = ViewBindings.findChildViewById(rootView, id);
      if (lightGp == null) {
        break missingId;
      }

      id = R.id.task_rv;
      RecyclerView taskRv = ViewBindings.findChildViewById(rootView, id);
      if (taskRv == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. This private constructor is reached only from here,
      // so an instance always holds all thirteen children.
      return new LayoutFansGroupMainBinding((LinearLayout) rootView, avatarIv, fansNickTv, groupIconIv, groupTv, levelIv, levelTipsTv, levelPb, nextBtn, benefitsTv, whyIv, taskGp, lightGp, taskRv);
    }
    // The message carries the full resource name of the first missing ID, not the layout name the
    // bosom-friend bindings report.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
