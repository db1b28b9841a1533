/*
 * Binds the views of the fra_peach_dynamic layout to typed final fields. inflate builds the root
 * detached, optionally adds it to a parent, and passes it to bind. bind looks up each required
 * child by ID in a fixed order and hands them all to the private constructor. The first ID that is
 * not found stops the lookups and is named in a NullPointerException. The root must be a
 * RelativeLayout, because it is cast rather than searched and is stored as both rootView and
 * container.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.appsflyer.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.sysaza.mobile.view.juxiao.AppToolBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Every public field is final and set once by the constructor, so a binding never changes which
 * views it points to; a new layout instance needs a new binding.
 */
public final class FraPeachDynamicBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes this same object as container, so both fields refer to one
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Not found by ID: bind casts the root view into this field instead of searching for it.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final AppToolBar toolbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView coverImage;

  /**
   * Filled from the view with ID first_label.
   */
  @NonNull
  public final TextView title;

  /**
   * Filled from the view with ID share_button_2.
   */
  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * This button and the next two are filled from rbCityAll, rbHotCity and rbMy, in that order.
   */
  @NonNull
  public final RadioButton firstRadioButton;

  @NonNull
  public final RadioButton secondRadioButton;

  @NonNull
  public final RadioButton thirdRadioButton;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView description;

  /**
   * tvSee, ivRelease, newDynamicCl and contributorsAvatar are looked up last, so a miss among them
   * is reported only when all earlier views exist.
   */
  @NonNull
  public final android.widget.TextView tvSee;

  @NonNull
  public final android.widget.ImageView ivRelease;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout newDynamicCl;

  @NonNull
  public final com.makeramen.roundedimageview.RoundedImageView contributorsAvatar;

  /**
   * Private, so instances come only from bind, which calls it only after every lookup has returned
   * a non-null view.
   */
  private FraPeachDynamicBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull RelativeLayout container, @NonNull RoundedImageView avatar,
      @NonNull CoordinatorLayout coordinator, @NonNull AppToolBar toolbar,
      @NonNull RecyclerView recyclerView, @NonNull ImageView coverImage, @NonNull TextView title,
      @NonNull ImageView backgroundImage, @NonNull ViewPager viewPager,
      @NonNull ConstraintLayout constraintLayout, @NonNull RadioButton firstRadioButton,
      @NonNull RadioButton secondRadioButton, @NonNull RadioButton thirdRadioButton,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RadioGroup radioGroup,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull TextView subtitle,
      @NonNull TextView description, @NonNull android.widget.TextView tvSee, @NonNull android.widget.ImageView ivRelease, @NonNull androidx.constraintlayout.widget.ConstraintLayout newDynamicCl, @NonNull com.makeramen.roundedimageview.RoundedImageView contributorsAvatar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.container = container;
    this.avatar = avatar;
    this.coordinator = coordinator;
    this.toolbar = toolbar;
    this.recyclerView = recyclerView;
    this.coverImage = coverImage;
    this.title = title;
    this.backgroundImage = backgroundImage;
    this.viewPager = viewPager;
    this.constraintLayout = constraintLayout;
    this.firstRadioButton = firstRadioButton;
    this.secondRadioButton = secondRadioButton;
    this.thirdRadioButton = thirdRadioButton;
    this.refreshLayout = refreshLayout;
    this.radioGroup = radioGroup;
    this.collapsingToolbar = collapsingToolbar;
    this.subtitle = subtitle;
    this.description = description;
    this.tvSee = tvSee;
    this.ivRelease = ivRelease;
    this.newDynamicCl = newDynamicCl;
    this.contributorsAvatar = contributorsAvatar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachment forced off and adds the root to parent afterwards when attachToParent
   * is true, so parent must be non-null in that case; if bind then throws, the root has already
   * been added.
   */
  @NonNull
  public static FraPeachDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // R here is the imported class, so the layout resolves through it rather than through
    // com.sysaza.mobile.R.
    View root = inflater.inflate(R.layout.fra_peach_dynamic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A complete pass returns from inside the labeled block, so the lines after it run only when a
   * lookup broke out with id left on the missing view's ID.
   */
  @NonNull
  public static FraPeachDynamicBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Lookups run top to bottom and the first miss wins: if app_bar and avatar resolve but
    // coordinator does not, the break leaves id equal to R.id.coordinator and the lookups after it
    // never run.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // The root is cast rather than searched, because findChildViewById only looks below the
      // root; a root that is not a RelativeLayout throws ClassCastException here, after app_bar
      // has already been found.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.avatar;
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AppToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.recycler_view_3;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.cover_image_5;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.first_label;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.share_button_2;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.view_pager_2;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.constraint_layout_3;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.rbCityAll;
      RadioButton firstRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (firstRadioButton == null) {
        break missingId;
      }

      id = R.id.rbHotCity;
      RadioButton secondRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (secondRadioButton == null) {
        break missingId;
      }

      id = R.id.rbMy;
      RadioButton thirdRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdRadioButton == null) {
        break missingId;
      }

      id = R.id.refresh_layout_2;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.radio_group_2;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // IDs from here on come from com.sysaza.mobile.R, not the imported R used above.
      id = com.sysaza.mobile.R.id.tvSee;
      android.widget.TextView tvSee = ViewBindings.findChildViewById(rootView, id);
      if (tvSee == null) {
        break missingId;
      }

      id = com.sysaza.mobile.R.id.ivRelease;
      android.widget.ImageView ivRelease = ViewBindings.findChildViewById(rootView, id);
      if (ivRelease == null) {
        break missingId;
      }

      id = com.sysaza.mobile.R.id.newDynamicCl;
      androidx.constraintlayout.widget.ConstraintLayout newDynamicCl = ViewBindings.findChildViewById(rootView, id);
      if (newDynamicCl == null) {
        break missingId;
      }

      id = com.sysaza.mobile.R.id.contributorsAvatar;
      com.makeramen.roundedimageview.RoundedImageView contributorsAvatar = ViewBindings.findChildViewById(rootView, id);
      if (contributorsAvatar == null) {
        break missingId;
      }

      // rootView is cast a second time for the constructor, so the rootView and container fields
      // receive the same object.
      return new FraPeachDynamicBinding((RelativeLayout) rootView, appBar, container, avatar,
          coordinator, toolbar, recyclerView, coverImage, title, backgroundImage, viewPager,
          constraintLayout, firstRadioButton, secondRadioButton, thirdRadioButton, refreshLayout,
          radioGroup, collapsingToolbar, subtitle, description, tvSee, ivRelease, newDynamicCl, contributorsAvatar);
    }
    // getResourceName turns the int left in id into its package:type/entry name for the message; a
    // failed bind always ends in this NullPointerException, never a null return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
