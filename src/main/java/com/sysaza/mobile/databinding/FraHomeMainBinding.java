package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.luck.picture.lib.widget.MarqueeTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.sysaza.mobile.R;
import com.sysaza.mobile.ui.home.view.RecommendBannerView;
import com.sysaza.mobile.view.shimmer.NickTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * Binds R.layout.fra_home_main: 42 public view fields, 41 found by id and one that is the root
 * itself. Every one is required, so removing a view from the layout makes bind() throw.
 */
public final class FraHomeMainBinding implements ViewBinding {
  /**
   * This is the same ConstraintLayout as mRlSyZdssCompanyTitle, which is why the constructor
   * receives it twice.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field types must match the view classes in the layout. findChildViewById casts to the declared
   * type, so a mismatch throws ClassCastException inside bind(), not later.
   */
  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final AppCompatImageView avatarStar;

  /**
   * A Group is found by id like any other child, so it is as required as a visible view.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final RoundedImageView mIvGl;

  @NonNull
  public final RoundedImageView mIvLiv;

  @NonNull
  public final RoundedImageView mIvLivLg;

  @NonNull
  public final RoundedImageView mIvLogo;

  @NonNull
  public final RoundedImageView mIvRounded;

  @NonNull
  public final Banner mIvStreamer;

  @NonNull
  public final AppCompatImageView mIvSyZdssRefresh;

  @NonNull
  public final RelativeLayout mIvSyZdssSearch;

  @NonNull
  public final AppCompatImageView mIvSyZdssSetting;

  @NonNull
  public final AppCompatImageView mIvSyZdssSign;

  @NonNull
  public final AppCompatImageView mIvSyZdssTips;

  @NonNull
  public final CollapsingToolbarLayout mLivingTitleBar;

  @NonNull
  public final ConstraintLayout mRlSyZdssCompanyTitle;

  @NonNull
  public final CoordinatorLayout mRlSyZdssTitle;

  @NonNull
  public final AppCompatImageView mTvBack;

  @NonNull
  public final ConstraintLayout mTvBiaow;

  @NonNull
  public final AppBarLayout mTvCompanyAppbar;

  @NonNull
  public final ViewPager2 mTvCompanyFragmentSlotLayout;

  @NonNull
  public final Banner mTvCompanyTitle;

  @NonNull
  public final AppCompatImageView mTvFenxiang;

  @NonNull
  public final AppCompatImageView mTvGuanzhu;

  @NonNull
  public final AppCompatImageView mTvLiuw;

  @NonNull
  public final AppCompatImageView mTvLiuwu;

  @NonNull
  public final AppCompatImageView mTvLiuwuTitle;

  @NonNull
  public final AppCompatImageView mTvQb;

  @NonNull
  public final AppCompatImageView mTvQq;

  @NonNull
  public final TextView mTvRtcChoose;

  @NonNull
  public final AppCompatImageView mTvWb;

  @NonNull
  public final TextView mTvRtcTitle;

  @NonNull
  public final RecommendBannerView mTvWosxzh;

  @NonNull
  public final DanmakuView scrollView;

  @NonNull
  public final SmartRefreshLayout tvCompanyRcyView;

  @NonNull
  public final AppCompatImageView tvS;

  @NonNull
  public final TabLayout tvSText;

  /**
   * Typed as plain View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final AppCompatImageView view2;

  @NonNull
  public final TextView view3;

  @NonNull
  public final MarqueeTextView view4;

  @NonNull
  public final NickTextView view5;

  /**
   * Private; only bind() calls it. Parameter order must match the call in bind(). With 16
   * AppCompatImageView and 6 RoundedImageView parameters, swapping two neighbours of the same type
   * still compiles and silently binds the wrong views.
   */
  private FraHomeMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView avatar, @NonNull AppCompatImageView avatarStar,
      @NonNull Group group, @NonNull RoundedImageView mIvGl, @NonNull RoundedImageView mIvLiv,
      @NonNull RoundedImageView mIvLivLg, @NonNull RoundedImageView mIvLogo,
      @NonNull RoundedImageView mIvRounded,
      @NonNull Banner mIvStreamer, @NonNull AppCompatImageView mIvSyZdssRefresh,
      @NonNull RelativeLayout mIvSyZdssSearch, @NonNull AppCompatImageView mIvSyZdssSetting,
      @NonNull AppCompatImageView mIvSyZdssSign, @NonNull AppCompatImageView mIvSyZdssTips,
      @NonNull CollapsingToolbarLayout mLivingTitleBar,
      @NonNull ConstraintLayout mRlSyZdssCompanyTitle,
      @NonNull CoordinatorLayout mRlSyZdssTitle, @NonNull AppCompatImageView mTvBack,
      @NonNull ConstraintLayout mTvBiaow, @NonNull AppBarLayout mTvCompanyAppbar,
      @NonNull ViewPager2 mTvCompanyFragmentSlotLayout, @NonNull Banner mTvCompanyTitle,
      @NonNull AppCompatImageView mTvFenxiang, @NonNull AppCompatImageView mTvGuanzhu,
      @NonNull AppCompatImageView mTvLiuw, @NonNull AppCompatImageView mTvLiuwu,
      @NonNull AppCompatImageView mTvLiuwuTitle,
      @NonNull AppCompatImageView mTvQb, @NonNull AppCompatImageView mTvQq,
      @NonNull TextView mTvRtcChoose, @NonNull AppCompatImageView mTvWb,
      @NonNull TextView mTvRtcTitle,
      @NonNull RecommendBannerView mTvWosxzh, @NonNull DanmakuView scrollView,
      @NonNull SmartRefreshLayout tvCompanyRcyView, @NonNull AppCompatImageView tvS,
      @NonNull TabLayout tvSText, @NonNull View view1, @NonNull AppCompatImageView view2,
      @NonNull TextView view3, @NonNull MarqueeTextView view4, @NonNull NickTextView view5) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarStar = avatarStar;
    this.group = group;
    this.mIvGl = mIvGl;
    this.mIvLiv = mIvLiv;
    this.mIvLivLg = mIvLivLg;
    this.mIvLogo = mIvLogo;
    this.mIvRounded = mIvRounded;
    this.mIvStreamer = mIvStreamer;
    this.mIvSyZdssRefresh = mIvSyZdssRefresh;
    this.mIvSyZdssSearch = mIvSyZdssSearch;
    this.mIvSyZdssSetting = mIvSyZdssSetting;
    this.mIvSyZdssSign = mIvSyZdssSign;
    this.mIvSyZdssTips = mIvSyZdssTips;
    this.mLivingTitleBar = mLivingTitleBar;
    this.mRlSyZdssCompanyTitle = mRlSyZdssCompanyTitle;
    this.mRlSyZdssTitle = mRlSyZdssTitle;
    this.mTvBack = mTvBack;
    this.mTvBiaow = mTvBiaow;
    this.mTvCompanyAppbar = mTvCompanyAppbar;
    this.mTvCompanyFragmentSlotLayout = mTvCompanyFragmentSlotLayout;
    this.mTvCompanyTitle = mTvCompanyTitle;
    this.mTvFenxiang = mTvFenxiang;
    this.mTvGuanzhu = mTvGuanzhu;
    this.mTvLiuw = mTvLiuw;
    this.mTvLiuwu = mTvLiuwu;
    this.mTvLiuwuTitle = mTvLiuwuTitle;
    this.mTvQb = mTvQb;
    this.mTvQq = mTvQq;
    this.mTvRtcChoose = mTvRtcChoose;
    this.mTvWb = mTvWb;
    this.mTvRtcTitle = mTvRtcTitle;
    this.mTvWosxzh = mTvWosxzh;
    this.scrollView = scrollView;
    this.tvCompanyRcyView = tvCompanyRcyView;
    this.tvS = tvS;
    this.tvSText = tvSText;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    this.view5 = view5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FraHomeMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the new root rather than parent. A given
    // parent only supplies the root's LayoutParams.
    View root = inflater.inflate(R.layout.fra_home_main, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FraHomeMainBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out with its id.
    int id;
    // Runs the 41 lookups in a fixed order, and the first one that returns null exits the block
    // with its id still in id. Each lookup searches the tree below the root, so adding views or
    // ids here adds a search per bind().
    missingId: {
      id = R.id.avatar;
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatarStar;
      AppCompatImageView avatarStar = ViewBindings.findChildViewById(rootView, id);
      if (avatarStar == null) {
        break missingId;
      }

      id = R.id.group;
      // Placed among the other lookups, so a missing group is reported before any later id is
      // checked.
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.mIvGl;
      RoundedImageView mIvGl = ViewBindings.findChildViewById(rootView, id);
      if (mIvGl == null) {
        break missingId;
      }

      id = R.id.mIvLiv;
      RoundedImageView mIvLiv = ViewBindings.findChildViewById(rootView, id);
      if (mIvLiv == null) {
        break missingId;
      }

      id = R.id.mIvLivLg;
      RoundedImageView mIvLivLg = ViewBindings.findChildViewById(rootView, id);
      if (mIvLivLg == null) {
        break missingId;
      }

      id = R.id.mIvLogo;
      RoundedImageView mIvLogo = ViewBindings.findChildViewById(rootView, id);
      if (mIvLogo == null) {
        break missingId;
      }

      id = R.id.mIvRounded;
      RoundedImageView mIvRounded = ViewBindings.findChildViewById(rootView, id);
      if (mIvRounded == null) {
        break missingId;
      }

      id = R.id.mIvStreamer;
      Banner mIvStreamer = ViewBindings.findChildViewById(rootView, id);
      if (mIvStreamer == null) {
        break missingId;
      }

      id = R.id.mIvSyZdssRefresh;
      AppCompatImageView mIvSyZdssRefresh = ViewBindings.findChildViewById(rootView, id);
      if (mIvSyZdssRefresh == null) {
        break missingId;
      }

      id = R.id.mIvSyZdssSearch;
      RelativeLayout mIvSyZdssSearch = ViewBindings.findChildViewById(rootView, id);
      if (mIvSyZdssSearch == null) {
        break missingId;
      }

      id = R.id.mIvSyZdssSetting;
      AppCompatImageView mIvSyZdssSetting = ViewBindings.findChildViewById(rootView, id);
      if (mIvSyZdssSetting == null) {
        break missingId;
      }

      id = R.id.mIvSyZdssSign;
      AppCompatImageView mIvSyZdssSign = ViewBindings.findChildViewById(rootView, id);
      if (mIvSyZdssSign == null) {
        break missingId;
      }

      id = R.id.mIvSyZdssTips;
      AppCompatImageView mIvSyZdssTips = ViewBindings.findChildViewById(rootView, id);
      if (mIvSyZdssTips == null) {
        break missingId;
      }

      id = R.id.mLivingTitleBar;
      CollapsingToolbarLayout mLivingTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (mLivingTitleBar == null) {
        break missingId;
      }

      // The root is cast, not looked up, because findChildViewById searches only below rootView.
      // Because the cast sits mid-sequence, a root of the wrong class fails with
      // ClassCastException only after the first 15 lookups succeed.
      ConstraintLayout mRlSyZdssCompanyTitle = (ConstraintLayout) rootView;

      id = R.id.mRlSyZdssTitle;
      CoordinatorLayout mRlSyZdssTitle = ViewBindings.findChildViewById(rootView, id);
      if (mRlSyZdssTitle == null) {
        break missingId;
      }

      id = R.id.mTvBack;
      AppCompatImageView mTvBack = ViewBindings.findChildViewById(rootView, id);
      if (mTvBack == null) {
        break missingId;
      }

      id = R.id.mTvBiaow;
      ConstraintLayout mTvBiaow = ViewBindings.findChildViewById(rootView, id);
      if (mTvBiaow == null) {
        break missingId;
      }

      id = R.id.mTvCompanyAppbar;
      AppBarLayout mTvCompanyAppbar = ViewBindings.findChildViewById(rootView, id);
      if (mTvCompanyAppbar == null) {
        break missingId;
      }

      id = R.id.mTvCompanyFragmentSlotLayout;
      ViewPager2 mTvCompanyFragmentSlotLayout = ViewBindings.findChildViewById(rootView, id);
      if (mTvCompanyFragmentSlotLayout == null) {
        break missingId;
      }

      id = R.id.mTvCompanyTitle;
      Banner mTvCompanyTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTvCompanyTitle == null) {
        break missingId;
      }

      id = R.id.mTvFenxiang;
      AppCompatImageView mTvFenxiang = ViewBindings.findChildViewById(rootView, id);
      if (mTvFenxiang == null) {
        break missingId;
      }

      id = R.id.mTvGuanzhu;
      AppCompatImageView mTvGuanzhu = ViewBindings.findChildViewById(rootView, id);
      if (mTvGuanzhu == null) {
        break missingId;
      }

      id = R.id.mTvLiuw;
      AppCompatImageView mTvLiuw = ViewBindings.findChildViewById(rootView, id);
      if (mTvLiuw == null) {
        break missingId;
      }

      id = R.id.mTvLiuwu;
      AppCompatImageView mTvLiuwu = ViewBindings.findChildViewById(rootView, id);
      if (mTvLiuwu == null) {
        break missingId;
      }

      id = R.id.mIvGuessNetBarAd;
      AppCompatImageView mTvLiuwuTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTvLiuwuTitle == null) {
        break missingId;
      }

      id = R.id.mTvQb;
      AppCompatImageView mTvQb = ViewBindings.findChildViewById(rootView, id);
      if (mTvQb == null) {
        break missingId;
      }

      id = R.id.mTvQq;
      AppCompatImageView mTvQq = ViewBindings.findChildViewById(rootView, id);
      if (mTvQq == null) {
        break missingId;
      }

      id = R.id.mTvRtcChoose;
      TextView mTvRtcChoose = ViewBindings.findChildViewById(rootView, id);
      if (mTvRtcChoose == null) {
        break missingId;
      }

      id = R.id.mTvWb;
      AppCompatImageView mTvWb = ViewBindings.findChildViewById(rootView, id);
      if (mTvWb == null) {
        break missingId;
      }

      id = R.id.mTvRtcTitle;
      TextView mTvRtcTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTvRtcTitle == null) {
        break missingId;
      }

      id = R.id.mTvWosxzh;
      RecommendBannerView mTvWosxzh = ViewBindings.findChildViewById(rootView, id);
      if (mTvWosxzh == null) {
        break missingId;
      }

      id = R.id.scrollView;
      // The view with id scrollView must be a DanmakuView, or bind() throws ClassCastException
      // here.
      DanmakuView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvCompanyRcyView;
      SmartRefreshLayout tvCompanyRcyView = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyRcyView == null) {
        break missingId;
      }

      id = R.id.tvS;
      AppCompatImageView tvS = ViewBindings.findChildViewById(rootView, id);
      if (tvS == null) {
        break missingId;
      }

      id = R.id.tvSText;
      TabLayout tvSText = ViewBindings.findChildViewById(rootView, id);
      if (tvSText == null) {
        break missingId;
      }

      id = R.id.view1;
      // Any view class is accepted; only absence fails.
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      AppCompatImageView view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      TextView view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view4;
      MarqueeTextView view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.view5;
      NickTextView view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      // mRlSyZdssCompanyTitle fills both the root parameter and its own field, so getRoot() and
      // that field always return the same object.
      return new FraHomeMainBinding(mRlSyZdssCompanyTitle, avatar, avatarStar, group, mIvGl,
          mIvLiv, mIvLivLg, mIvLogo, mIvRounded, mIvStreamer, mIvSyZdssRefresh, mIvSyZdssSearch,
          mIvSyZdssSetting, mIvSyZdssSign, mIvSyZdssTips, mLivingTitleBar, mRlSyZdssCompanyTitle,
          mRlSyZdssTitle, mTvBack, mTvBiaow, mTvCompanyAppbar, mTvCompanyFragmentSlotLayout,
          mTvCompanyTitle, mTvFenxiang, mTvGuanzhu, mTvLiuw, mTvLiuwu, mTvLiuwuTitle,
          mTvQb, mTvQq, mTvRtcChoose, mTvWb, mTvRtcTitle, mTvWosxzh, scrollView,
          tvCompanyRcyView, tvS, tvSText, view1, view2, view3, view4, view5);
    }
    // Turns the numeric id into its full name, for example "com.sysaza.mobile:id/view5", so the
    // failing entry in the layout can be found.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partial binding, so every non-null field of a returned
    // instance is always set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
