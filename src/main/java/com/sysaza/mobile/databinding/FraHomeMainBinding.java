/*
 * Binds the fra_home_main layout to 42 typed final fields under a ConstraintLayout root. Among
 * them are two Banners, a ViewPager2, a TabLayout, a SmartRefreshLayout and a DanmakuView. inflate
 * creates the tree and passes its root to bind. bind looks up 41 children in a fixed order, casts
 * the root once to fill mRlSyZdssCompanyTitle, and hands every view to the private constructor
 * only after all lookups succeed. The root is therefore both getRoot() and mRlSyZdssCompanyTitle.
 * An absent child stops bind with a NullPointerException naming that child's id, and no partial
 * binding is returned.
 */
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

public final class FraHomeMainBinding implements ViewBinding {
  /**
   * Private, and the same object as mRlSyZdssCompanyTitle. getRoot() is the ViewBinding way to
   * reach it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final AppCompatImageView avatarBgIv;

  /**
   * A ConstraintLayout Group controls the visibility of the views it references. bind still
   * requires it to be present under the root like any other child.
   */
  @NonNull
  public final Group contentGroup;

  @NonNull
  public final RoundedImageView avatarReceive;

  @NonNull
  public final RoundedImageView avatarSend;

  @NonNull
  public final RoundedImageView avatarTop1;

  @NonNull
  public final RoundedImageView avatarTop2;

  @NonNull
  public final RoundedImageView avatarTop3;

  /**
   * banner and bottomBanner share the Banner class and are told apart only by their ids. A layout
   * with the two ids swapped would bind them the other way round without any error.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final AppCompatImageView bannerBorderIv;

  @NonNull
  public final RelativeLayout mIvSyZdssSearch;

  @NonNull
  public final AppCompatImageView bgConfession;

  @NonNull
  public final AppCompatImageView bgHighquality;

  @NonNull
  public final AppCompatImageView danmakuBgIv;

  @NonNull
  public final CollapsingToolbarLayout mLivingTitleBar;

  /**
   * This field is not looked up. It is the root itself, filled by a cast in bind.
   */
  @NonNull
  public final ConstraintLayout mRlSyZdssCompanyTitle;

  @NonNull
  public final CoordinatorLayout mRlSyZdssTitle;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final ConstraintLayout mTvBiaow;

  @NonNull
  public final AppBarLayout mTvCompanyAppbar;

  @NonNull
  public final ViewPager2 contentPager;

  @NonNull
  public final Banner bottomBanner;

  @NonNull
  public final AppCompatImageView ivPaihangbang;

  @NonNull
  public final AppCompatImageView ivSearch;

  @NonNull
  public final AppCompatImageView ivShangtoutiao;

  @NonNull
  public final AppCompatImageView ivShopping;

  @NonNull
  public final AppCompatImageView ivTorob;

  @NonNull
  public final AppCompatImageView testIv;

  @NonNull
  public final AppCompatImageView mTvQq;

  @NonNull
  public final TextView mTvRtcChoose;

  @NonNull
  public final AppCompatImageView mTvWb;

  @NonNull
  public final TextView mTvRtcTitle;

  @NonNull
  public final RecommendBannerView recommendBanner;

  @NonNull
  public final DanmakuView danmakuView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final AppCompatImageView tvS;

  /**
   * titleRv holds a Material TabLayout, so code using it works through the TabLayout API.
   */
  @NonNull
  public final TabLayout titleRv;

  @NonNull
  public final View view1;

  @NonNull
  public final AppCompatImageView view2;

  @NonNull
  public final TextView view3;

  @NonNull
  public final MarqueeTextView marqueeText;

  @NonNull
  public final NickTextView tvName;

  /**
   * Takes the root first and again as mRlSyZdssCompanyTitle. Many parameters share a type, such as
   * the AppCompatImageViews, so the argument order in bind must match this list exactly; a swap
   * would still compile.
   */
  private FraHomeMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView avatar, @NonNull AppCompatImageView avatarBgIv,
      @NonNull Group contentGroup, @NonNull RoundedImageView avatarReceive, @NonNull RoundedImageView avatarSend,
      @NonNull RoundedImageView avatarTop1, @NonNull RoundedImageView avatarTop2,
      @NonNull RoundedImageView avatarTop3,
      @NonNull Banner banner, @NonNull AppCompatImageView bannerBorderIv,
      @NonNull RelativeLayout mIvSyZdssSearch, @NonNull AppCompatImageView bgConfession,
      @NonNull AppCompatImageView bgHighquality, @NonNull AppCompatImageView danmakuBgIv,
      @NonNull CollapsingToolbarLayout mLivingTitleBar,
      @NonNull ConstraintLayout mRlSyZdssCompanyTitle,
      @NonNull CoordinatorLayout mRlSyZdssTitle, @NonNull AppCompatImageView ivBg,
      @NonNull ConstraintLayout mTvBiaow, @NonNull AppBarLayout mTvCompanyAppbar,
      @NonNull ViewPager2 contentPager, @NonNull Banner bottomBanner,
      @NonNull AppCompatImageView ivPaihangbang, @NonNull AppCompatImageView ivSearch,
      @NonNull AppCompatImageView ivShangtoutiao, @NonNull AppCompatImageView ivShopping,
      @NonNull AppCompatImageView ivTorob,
      @NonNull AppCompatImageView testIv, @NonNull AppCompatImageView mTvQq,
      @NonNull TextView mTvRtcChoose, @NonNull AppCompatImageView mTvWb,
      @NonNull TextView mTvRtcTitle,
      @NonNull RecommendBannerView recommendBanner, @NonNull DanmakuView danmakuView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull AppCompatImageView tvS,
      @NonNull TabLayout titleRv, @NonNull View view1, @NonNull AppCompatImageView view2,
      @NonNull TextView view3, @NonNull MarqueeTextView marqueeText, @NonNull NickTextView tvName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarBgIv = avatarBgIv;
    this.contentGroup = contentGroup;
    this.avatarReceive = avatarReceive;
    this.avatarSend = avatarSend;
    this.avatarTop1 = avatarTop1;
    this.avatarTop2 = avatarTop2;
    this.avatarTop3 = avatarTop3;
    this.banner = banner;
    this.bannerBorderIv = bannerBorderIv;
    this.mIvSyZdssSearch = mIvSyZdssSearch;
    this.bgConfession = bgConfession;
    this.bgHighquality = bgHighquality;
    this.danmakuBgIv = danmakuBgIv;
    this.mLivingTitleBar = mLivingTitleBar;
    this.mRlSyZdssCompanyTitle = mRlSyZdssCompanyTitle;
    this.mRlSyZdssTitle = mRlSyZdssTitle;
    this.ivBg = ivBg;
    this.mTvBiaow = mTvBiaow;
    this.mTvCompanyAppbar = mTvCompanyAppbar;
    this.contentPager = contentPager;
    this.bottomBanner = bottomBanner;
    this.ivPaihangbang = ivPaihangbang;
    this.ivSearch = ivSearch;
    this.ivShangtoutiao = ivShangtoutiao;
    this.ivShopping = ivShopping;
    this.ivTorob = ivTorob;
    this.testIv = testIv;
    this.mTvQq = mTvQq;
    this.mTvRtcChoose = mTvRtcChoose;
    this.mTvWb = mTvWb;
    this.mTvRtcTitle = mTvRtcTitle;
    this.recommendBanner = recommendBanner;
    this.danmakuView = danmakuView;
    this.refreshLayout = refreshLayout;
    this.tvS = tvS;
    this.titleRv = titleRv;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.marqueeText = marqueeText;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FraHomeMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here. A non-null parent only supplies layout params, bind receives the
    // layout's own root, and the addView below attaches it when asked.
    View root = inflater.inflate(R.layout.fra_home_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FraHomeMainBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out with its id.
    int id;
    missingId: {
      // Lookups follow a fixed order, starting with avatar. If several ids are absent, only the
      // first one in this order is reported, and the views after it are never searched.
      id = R.id.avatar;
      // findChildViewById returns null when the id is not found, which sends control out of the
      // block. A found view is cast to the declared type on assignment.
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatarBgIv;
      AppCompatImageView avatarBgIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarBgIv == null) {
        break missingId;
      }

      id = R.id.contentGroup;
      // Placed among the other lookups, so a missing contentGroup is reported before any later id is
      // checked.
      Group contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = R.id.avatarReceive;
      RoundedImageView avatarReceive = ViewBindings.findChildViewById(rootView, id);
      if (avatarReceive == null) {
        break missingId;
      }

      id = R.id.avatarSend;
      RoundedImageView avatarSend = ViewBindings.findChildViewById(rootView, id);
      if (avatarSend == null) {
        break missingId;
      }

      id = R.id.avatarTop1;
      RoundedImageView avatarTop1 = ViewBindings.findChildViewById(rootView, id);
      if (avatarTop1 == null) {
        break missingId;
      }

      id = R.id.avatarTop2;
      RoundedImageView avatarTop2 = ViewBindings.findChildViewById(rootView, id);
      if (avatarTop2 == null) {
        break missingId;
      }

      id = R.id.avatarTop3;
      RoundedImageView avatarTop3 = ViewBindings.findChildViewById(rootView, id);
      if (avatarTop3 == null) {
        break missingId;
      }

      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.bannerBorderIv;
      AppCompatImageView bannerBorderIv = ViewBindings.findChildViewById(rootView, id);
      if (bannerBorderIv == null) {
        break missingId;
      }

      id = R.id.mIvSyZdssSearch;
      RelativeLayout mIvSyZdssSearch = ViewBindings.findChildViewById(rootView, id);
      if (mIvSyZdssSearch == null) {
        break missingId;
      }

      id = R.id.bgConfession;
      AppCompatImageView bgConfession = ViewBindings.findChildViewById(rootView, id);
      if (bgConfession == null) {
        break missingId;
      }

      id = R.id.bgHighquality;
      AppCompatImageView bgHighquality = ViewBindings.findChildViewById(rootView, id);
      if (bgHighquality == null) {
        break missingId;
      }

      id = R.id.danmakuBgIv;
      AppCompatImageView danmakuBgIv = ViewBindings.findChildViewById(rootView, id);
      if (danmakuBgIv == null) {
        break missingId;
      }

      id = R.id.mLivingTitleBar;
      // mLivingTitleBar must be a Material CollapsingToolbarLayout. A different class under this
      // id fails with ClassCastException, not with the missing-id message.
      CollapsingToolbarLayout mLivingTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (mLivingTitleBar == null) {
        break missingId;
      }

      // The root is cast here, between lookups. A ViewGroup root of another type that holds all
      // the earlier children throws ClassCastException here, after those lookups succeeded.
      ConstraintLayout mRlSyZdssCompanyTitle = (ConstraintLayout) rootView;

      id = R.id.mRlSyZdssTitle;
      // Nested containers such as this CoordinatorLayout and the AppBarLayout below are still
      // found from the root, because each child's findViewById searches its whole subtree.
      CoordinatorLayout mRlSyZdssTitle = ViewBindings.findChildViewById(rootView, id);
      if (mRlSyZdssTitle == null) {
        break missingId;
      }

      id = R.id.ivBg;
      AppCompatImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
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

      id = R.id.contentPager;
      // contentPager must be an androidx ViewPager2; the older ViewPager class would fail the
      // typed assignment.
      ViewPager2 contentPager = ViewBindings.findChildViewById(rootView, id);
      if (contentPager == null) {
        break missingId;
      }

      id = R.id.bottomBanner;
      Banner bottomBanner = ViewBindings.findChildViewById(rootView, id);
      if (bottomBanner == null) {
        break missingId;
      }

      id = R.id.ivPaihangbang;
      AppCompatImageView ivPaihangbang = ViewBindings.findChildViewById(rootView, id);
      if (ivPaihangbang == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      AppCompatImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ivShangtoutiao;
      AppCompatImageView ivShangtoutiao = ViewBindings.findChildViewById(rootView, id);
      if (ivShangtoutiao == null) {
        break missingId;
      }

      id = R.id.ivShopping;
      AppCompatImageView ivShopping = ViewBindings.findChildViewById(rootView, id);
      if (ivShopping == null) {
        break missingId;
      }

      id = R.id.ivTorob;
      AppCompatImageView ivTorob = ViewBindings.findChildViewById(rootView, id);
      if (ivTorob == null) {
        break missingId;
      }

      id = R.id.testIv;
      // No field is nullable, so every lookup is required. Removing any of these views from the
      // layout, testIv included, makes bind throw with that view's id.
      AppCompatImageView testIv = ViewBindings.findChildViewById(rootView, id);
      if (testIv == null) {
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

      id = R.id.recommendBanner;
      RecommendBannerView recommendBanner = ViewBindings.findChildViewById(rootView, id);
      if (recommendBanner == null) {
        break missingId;
      }

      id = R.id.danmakuView;
      // The view with id danmakuView must be a DanmakuView, or bind() throws ClassCastException
      // here.
      DanmakuView danmakuView = ViewBindings.findChildViewById(rootView, id);
      if (danmakuView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tvS;
      AppCompatImageView tvS = ViewBindings.findChildViewById(rootView, id);
      if (tvS == null) {
        break missingId;
      }

      id = R.id.titleRv;
      TabLayout titleRv = ViewBindings.findChildViewById(rootView, id);
      if (titleRv == null) {
        break missingId;
      }

      id = R.id.view1;
      // view1 is typed as plain View, so any widget carrying this id passes; only its presence is
      // checked.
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

      id = R.id.marqueeText;
      MarqueeTextView marqueeText = ViewBindings.findChildViewById(rootView, id);
      if (marqueeText == null) {
        break missingId;
      }

      id = R.id.tvName;
      // Last lookup: tvName is reached only when all 40 earlier lookups succeeded.
      NickTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // mRlSyZdssCompanyTitle appears twice, first as the private root and again in its own slot.
      // The remaining arguments follow the constructor's parameter order one to one.
      return new FraHomeMainBinding(mRlSyZdssCompanyTitle, avatar, avatarBgIv, contentGroup, avatarReceive,
          avatarSend, avatarTop1, avatarTop2, avatarTop3, banner, bannerBorderIv, mIvSyZdssSearch,
          bgConfession, bgHighquality, danmakuBgIv, mLivingTitleBar, mRlSyZdssCompanyTitle,
          mRlSyZdssTitle, ivBg, mTvBiaow, mTvCompanyAppbar, contentPager,
          bottomBanner, ivPaihangbang, ivSearch, ivShangtoutiao, ivShopping, ivTorob,
          testIv, mTvQq, mTvRtcChoose, mTvWb, mTvRtcTitle, recommendBanner, danmakuView,
          refreshLayout, tvS, titleRv, view1, view2, view3, marqueeText, tvName);
    }
    // Turns the numeric id into its full name, for example "com.sysaza.mobile:id/tvName", so the
    // failing entry in the layout can be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
