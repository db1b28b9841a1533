/*
 * Gives typed access to the children of the dia_user_info layout, so callers read fields instead
 * of calling findViewById. inflate builds the view tree from the layout and passes its root to
 * bind. bind looks up 24 required children by resource ID in a fixed order and wraps the included
 * cl_award_gift view in its own IcGiftBookletCardBinding. It then passes everything to the private
 * constructor, which sets each final field once. If any lookup returns null, bind stops at that
 * child and throws a NullPointerException naming its ID, so a binding never exists with a missing
 * view.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.sysaza.mobile.R;
import com.sysaza.mobile.view.CertIconView;
import com.sysaza.mobile.view.MedalRainView;
import com.sysaza.mobile.view.shimmer.NickTextView;
import com.zhpan.bannerview.BannerViewPager;

import org.libpag.PAGImageView;

/**
 * Instances come only from inflate or bind, because the constructor is private; every field
 * therefore refers to a view that was found in the same tree.
 */
public final class DiaUserInfoBinding implements ViewBinding {
  /**
   * Holds the same object as clRoot, because bind passes the cast root twice; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final CertIconView certIcon;

  @NonNull
  public final Group ckGroupOne;

  @NonNull
  public final Group ckGroupTwo;

  /**
   * Holds a nested binding, not a view: bind finds the cl_award_gift child and hands it to
   * IcGiftBookletCardBinding.bind, so the included layout's children are reached through this
   * object.
   */
  @NonNull
  public final IcGiftBookletCardBinding clAwardGift;

  @NonNull
  public final AppCompatImageView cvBadge;

  /**
   * Filled from R.id.avatar_one, not from an ID matching the field name, so a layout edit must
   * keep that ID.
   */
  @NonNull
  public final RoundedImageView dialogImage;

  @NonNull
  public final AppCompatImageView ivChat;

  @NonNull
  public final AppCompatImageView ivCv;

  @NonNull
  public final AppCompatImageView ivDress1;

  @NonNull
  public final AppCompatImageView ivDress2;

  @NonNull
  public final AppCompatImageView ivDress3;

  @NonNull
  public final AppCompatImageView ivDress4;

  @NonNull
  public final ConstraintLayout ivDressWrap;

  /**
   * Filled from R.id.iv_tag_2.
   */
  @NonNull
  public final AppCompatImageView ivTag;

  @NonNull
  public final MedalRainView medalRain;

  @NonNull
  public final BannerViewPager pagerUserinfoPhotos;

  @NonNull
  public final NickTextView tvName;

  @NonNull
  public final PAGImageView userInfoPagImg;

  @NonNull
  public final Group userinfoGroup1;

  @NonNull
  public final SVGAImageView userinfoUrl;

  @NonNull
  public final TextView userinfoVideotime;

  /**
   * Filled from R.id.grid_recycler_view; the field name and the ID differ.
   */
  @NonNull
  public final RecyclerView userinforecyclerView;

  /**
   * Filled from R.id.status_icon and typed as AppCompatImageView, whatever the field name
   * suggests.
   */
  @NonNull
  public final AppCompatImageView userinfosvgaimage;

  @NonNull
  public final RecyclerView userinforecyclerView2;

  private DiaUserInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clRoot,
      @NonNull CertIconView certIcon, @NonNull Group ckGroupOne, @NonNull Group ckGroupTwo,
      @NonNull IcGiftBookletCardBinding clAwardGift, @NonNull AppCompatImageView cvBadge,
      @NonNull RoundedImageView dialogImage, @NonNull AppCompatImageView ivChat,
      @NonNull AppCompatImageView ivCv, @NonNull AppCompatImageView ivDress1,
      @NonNull AppCompatImageView ivDress2, @NonNull AppCompatImageView ivDress3,
      @NonNull AppCompatImageView ivDress4, @NonNull ConstraintLayout ivDressWrap,
      @NonNull AppCompatImageView ivTag, @NonNull MedalRainView medalRain,
      @NonNull BannerViewPager pagerUserinfoPhotos, @NonNull NickTextView tvName,
      @NonNull PAGImageView userInfoPagImg, @NonNull Group userinfoGroup1,
      @NonNull SVGAImageView userinfoUrl, @NonNull TextView userinfoVideotime,
      @NonNull RecyclerView userinforecyclerView, @NonNull AppCompatImageView userinfosvgaimage,
      @NonNull RecyclerView userinforecyclerView2) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.certIcon = certIcon;
    this.ckGroupOne = ckGroupOne;
    this.ckGroupTwo = ckGroupTwo;
    this.clAwardGift = clAwardGift;
    this.cvBadge = cvBadge;
    this.dialogImage = dialogImage;
    this.ivChat = ivChat;
    this.ivCv = ivCv;
    this.ivDress1 = ivDress1;
    this.ivDress2 = ivDress2;
    this.ivDress3 = ivDress3;
    this.ivDress4 = ivDress4;
    this.ivDressWrap = ivDressWrap;
    this.ivTag = ivTag;
    this.medalRain = medalRain;
    this.pagerUserinfoPhotos = pagerUserinfoPhotos;
    this.tvName = tvName;
    this.userInfoPagImg = userInfoPagImg;
    this.userinfoGroup1 = userinfoGroup1;
    this.userinfoUrl = userinfoUrl;
    this.userinfoVideotime = userinfoVideotime;
    this.userinforecyclerView = userinforecyclerView;
    this.userinfosvgaimage = userinfosvgaimage;
    this.userinforecyclerView2 = userinforecyclerView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiaUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent with attach set to false. The parent still supplies layout params
    // for the root, and inflate returns the new root itself rather than the parent, which bind
    // needs.
    View root = inflater.inflate(R.layout.dia_user_info, parent, false);
    // Passing true needs a non-null parent, since addView is called on it directly; with false,
    // parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any required child missing from the inflated layout makes bind throw here, so inflate never
    // returns a partial binding.
    return bind(root);
  }

  @NonNull
  public static DiaUserInfoBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labelled block to the code after it. id always holds
    // the ID of the last lookup tried, so the error names exactly the child that was missing.
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException, not the missing-view error.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.cert_icon;
      // findChildViewById searches below the root for the ID and returns null when nothing
      // matches; id is set before each call so the throw after the block can name it.
      CertIconView certIcon = ViewBindings.findChildViewById(rootView, id);
      if (certIcon == null) {
        break missingId;
      }

      id = R.id.ck_group_one;
      Group ckGroupOne = ViewBindings.findChildViewById(rootView, id);
      if (ckGroupOne == null) {
        break missingId;
      }

      id = R.id.ck_group_two;
      Group ckGroupTwo = ViewBindings.findChildViewById(rootView, id);
      if (ckGroupTwo == null) {
        break missingId;
      }

      id = R.id.cl_award_gift;
      // Only fetched as a plain View here, because the typed object stored is the nested binding
      // built on the next step.
      View clAwardGift = ViewBindings.findChildViewById(rootView, id);
      if (clAwardGift == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so a failure inside the included card's own binding
      // surfaces before any later child of this layout is checked.
      IcGiftBookletCardBinding binding_clAwardGift = IcGiftBookletCardBinding.bind(clAwardGift);

      id = R.id.cv_badge;
      AppCompatImageView cvBadge = ViewBindings.findChildViewById(rootView, id);
      if (cvBadge == null) {
        break missingId;
      }

      id = R.id.avatar_one;
      RoundedImageView dialogImage = ViewBindings.findChildViewById(rootView, id);
      if (dialogImage == null) {
        break missingId;
      }

      id = R.id.iv_chat;
      AppCompatImageView ivChat = ViewBindings.findChildViewById(rootView, id);
      if (ivChat == null) {
        break missingId;
      }

      id = R.id.iv_cv;
      AppCompatImageView ivCv = ViewBindings.findChildViewById(rootView, id);
      if (ivCv == null) {
        break missingId;
      }

      id = R.id.iv_dress1;
      AppCompatImageView ivDress1 = ViewBindings.findChildViewById(rootView, id);
      if (ivDress1 == null) {
        break missingId;
      }

      id = R.id.iv_dress2;
      AppCompatImageView ivDress2 = ViewBindings.findChildViewById(rootView, id);
      if (ivDress2 == null) {
        break missingId;
      }

      id = R.id.iv_dress3;
      AppCompatImageView ivDress3 = ViewBindings.findChildViewById(rootView, id);
      if (ivDress3 == null) {
        break missingId;
      }

      id = R.id.iv_dress4;
      AppCompatImageView ivDress4 = ViewBindings.findChildViewById(rootView, id);
      if (ivDress4 == null) {
        break missingId;
      }

      id = R.id.iv_dress_wrap;
      ConstraintLayout ivDressWrap = ViewBindings.findChildViewById(rootView, id);
      if (ivDressWrap == null) {
        break missingId;
      }

      id = R.id.iv_tag_2;
      AppCompatImageView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.medal_rain;
      MedalRainView medalRain = ViewBindings.findChildViewById(rootView, id);
      if (medalRain == null) {
        break missingId;
      }

      id = R.id.pager_userinfo_photos;
      BannerViewPager pagerUserinfoPhotos = ViewBindings.findChildViewById(rootView, id);
      if (pagerUserinfoPhotos == null) {
        break missingId;
      }

      id = R.id.tv_name;
      NickTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.user_info_pag_img;
      PAGImageView userInfoPagImg = ViewBindings.findChildViewById(rootView, id);
      if (userInfoPagImg == null) {
        break missingId;
      }

      id = R.id.userinfo_group1;
      Group userinfoGroup1 = ViewBindings.findChildViewById(rootView, id);
      if (userinfoGroup1 == null) {
        break missingId;
      }

      id = R.id.userinfo_url;
      SVGAImageView userinfoUrl = ViewBindings.findChildViewById(rootView, id);
      if (userinfoUrl == null) {
        break missingId;
      }

      id = R.id.userinfo_videotime;
      TextView userinfoVideotime = ViewBindings.findChildViewById(rootView, id);
      if (userinfoVideotime == null) {
        break missingId;
      }

      id = R.id.grid_recycler_view;
      RecyclerView userinforecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (userinforecyclerView == null) {
        break missingId;
      }

      id = R.id.status_icon;
      AppCompatImageView userinfosvgaimage = ViewBindings.findChildViewById(rootView, id);
      if (userinfosvgaimage == null) {
        break missingId;
      }

      id = R.id.userinforecycler_view2;
      RecyclerView userinforecyclerView2 = ViewBindings.findChildViewById(rootView, id);
      if (userinforecyclerView2 == null) {
        break missingId;
      }

      // clRoot fills both the rootView and the clRoot slots, so getRoot() and the clRoot field
      // return the same view.
      return new DiaUserInfoBinding(clRoot, clRoot, certIcon, ckGroupOne, ckGroupTwo,
          binding_clAwardGift, cvBadge, dialogImage, ivChat, ivCv, ivDress1, ivDress2, ivDress3,
          ivDress4, ivDressWrap, ivTag, medalRain, pagerUserinfoPhotos, tvName, userInfoPagImg,
          userinfoGroup1, userinfoUrl, userinfoVideotime, userinforecyclerView, userinfosvgaimage,
          userinforecyclerView2);
    }
    // Turns the failing numeric ID into its package:type/entry name. For example, if every child
    // before tv_name was found but tv_name was not, id is R.id.tv_name and the message ends with
    // id/tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException with a message rather than a checked
    // exception, so callers need no throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
