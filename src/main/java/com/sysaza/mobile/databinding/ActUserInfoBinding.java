/*
 * Binds the views of the act_user_info layout, whose root is a CoordinatorLayout, to typed final
 * fields so callers can use them without their own findViewById calls. Both inflate overloads
 * inflate the layout and pass the new root to bind, and bind can also be called directly on a root
 * inflated elsewhere. bind looks up the required children by ID one after another and builds an
 * instance only when all of them are found. Otherwise it throws with the resource name of the
 * first ID it could not find. After construction the instance does no further lookups and only
 * hands out the stored references.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.sysaza.mobile.R;
import com.sysaza.mobile.view.CertIconView;
import com.sysaza.mobile.view.DrawableCenterTextView;
import com.sysaza.mobile.view.shimmer.NickTextView;
import com.tencent.qgame.animplayer.AnimView;

import org.libpag.PAGImageView;

/**
 * Every field is final and is set once by the private constructor, which only bind calls, so an
 * instance stays tied to the one view tree it was bound from; a new inflation needs a new bind.
 */
public final class ActUserInfoBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed only through getRoot; the public coordinator field refers to
   * the same object.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final RoundedImageView bgImage;

  @NonNull
  public final CertIconView certIcon;

  @NonNull
  public final ImageView backIcon;

  /**
   * This is not a separate child: bind fills it by casting the root, so coordinator and getRoot()
   * are the same view, and changes made through either reference affect that one view.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  /**
   * A ConstraintLayout Group holds no content of its own; visibility or elevation set on it is
   * applied to the views it references in the layout XML.
   */
  @NonNull
  public final Group infoGroup;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final DrawableCenterTextView followButton;

  @NonNull
  public final ImageView levelIcon;

  @NonNull
  public final ImageView vipIcon;

  @NonNull
  public final DrawableCenterTextView chatButton;

  @NonNull
  public final ImageView giftIcon;

  @NonNull
  public final ImageView backgroundIcon;

  @NonNull
  public final ImageView sexIcon;

  @NonNull
  public final RoundedImageView cardImage;

  @NonNull
  public final ConstraintLayout headerLayout;

  /**
   * effectAnim, pagImage and svgaImage are views from three different animation libraries; this
   * class only stores them and starts or stops no playback.
   */
  @NonNull
  public final AnimView effectAnim;

  @NonNull
  public final NickTextView nameText;

  @NonNull
  public final PAGImageView pagImage;

  @NonNull
  public final SVGAImageView svgaImage;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final AppCompatImageView shareButton;

  @NonNull
  public final TextView titleText;

  /**
   * tabLayout and viewPager are bound independently and nothing here links them, so tab selection
   * and page changes stay unconnected until the caller joins them.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView ageText;

  @NonNull
  public final TextView cityText;

  @NonNull
  public final TextView heightText;

  @NonNull
  public final TextView jobText;

  @NonNull
  public final TextView incomeText;

  @NonNull
  public final TextView signText;

  @NonNull
  public final NickTextView nickText;

  /**
   * bind sets no adapter on this list, so it shows no items until the caller supplies one.
   */
  @NonNull
  public final RecyclerView photoList;

  @NonNull
  public final ConstraintLayout bottomLayout;

  /**
   * bind gives this pager no adapter either; pages appear only after the caller sets one.
   */
  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final AppCompatImageView moreButton;

  @NonNull
  public final ImageView timbreIv;

  @NonNull
  public final ImageView timbreAnimationIv;

  @NonNull
  public final TextView timbreTimeTv;

  @NonNull
  public final ImageView ivUserImg;

  @NonNull
  public final ImageView ivRoom;

  @NonNull
  public final ConstraintLayout clFindRoom;

  @NonNull
  public final TextView tvCopy;

  /**
   * Parameters are positional, and many share a type, such as the eleven typed ImageView and the
   * nine typed TextView. Swapping two arguments in bind therefore still compiles but binds views
   * to the wrong fields. Keep the parameter order, the assignment order and the call in bind
   * aligned.
   */
  private ActUserInfoBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull RoundedImageView avatarImage, @NonNull RoundedImageView bgImage,
      @NonNull CertIconView certIcon, @NonNull ImageView backIcon,
      @NonNull CoordinatorLayout coordinator, @NonNull Group infoGroup,
      @NonNull ImageView moreIcon, @NonNull DrawableCenterTextView followButton,
      @NonNull ImageView levelIcon, @NonNull ImageView vipIcon,
      @NonNull DrawableCenterTextView chatButton, @NonNull ImageView giftIcon,
      @NonNull ImageView backgroundIcon, @NonNull ImageView sexIcon,
      @NonNull RoundedImageView cardImage, @NonNull ConstraintLayout headerLayout,
      @NonNull AnimView effectAnim, @NonNull NickTextView nameText, @NonNull PAGImageView pagImage,
      @NonNull SVGAImageView svgaImage, @NonNull View divider,
      @NonNull AppCompatImageView closeButton, @NonNull AppCompatImageView shareButton,
      @NonNull TextView titleText, @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar,
      @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView ageText,
      @NonNull TextView cityText, @NonNull TextView heightText, @NonNull TextView jobText,
      @NonNull TextView incomeText, @NonNull TextView signText, @NonNull NickTextView nickText,
      @NonNull RecyclerView photoList, @NonNull ConstraintLayout bottomLayout,
      @NonNull ViewPager viewPager, @NonNull AppCompatImageView moreButton, @NonNull ImageView timbreIv, @NonNull ImageView timbreAnimationIv, @NonNull TextView timbreTimeTv, @NonNull ImageView ivUserImg, @NonNull ImageView ivRoom, @NonNull ConstraintLayout clFindRoom, @NonNull TextView tvCopy) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.avatarImage = avatarImage;
    this.bgImage = bgImage;
    this.certIcon = certIcon;
    this.backIcon = backIcon;
    this.coordinator = coordinator;
    this.infoGroup = infoGroup;
    this.moreIcon = moreIcon;
    this.followButton = followButton;
    this.levelIcon = levelIcon;
    this.vipIcon = vipIcon;
    this.chatButton = chatButton;
    this.giftIcon = giftIcon;
    this.backgroundIcon = backgroundIcon;
    this.sexIcon = sexIcon;
    this.cardImage = cardImage;
    this.headerLayout = headerLayout;
    this.effectAnim = effectAnim;
    this.nameText = nameText;
    this.pagImage = pagImage;
    this.svgaImage = svgaImage;
    this.divider = divider;
    this.closeButton = closeButton;
    this.shareButton = shareButton;
    this.titleText = titleText;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.collapsingToolbar = collapsingToolbar;
    this.contentLayout = contentLayout;
    this.ageText = ageText;
    this.cityText = cityText;
    this.heightText = heightText;
    this.jobText = jobText;
    this.incomeText = incomeText;
    this.signText = signText;
    this.nickText = nickText;
    this.photoList = photoList;
    this.bottomLayout = bottomLayout;
    this.viewPager = viewPager;
    this.moreButton = moreButton;
    this.timbreIv = timbreIv;
    this.timbreAnimationIv = timbreAnimationIv;
    this.timbreTimeTv = timbreTimeTv;
    this.ivUserImg = ivUserImg;
    this.ivRoom = ivRoom;
    this.clFindRoom = clFindRoom;
    this.tvCopy = tvCopy;
  }

  /**
   * Narrows ViewBinding's View return type to CoordinatorLayout, so callers get the root's own API
   * without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent passed, the inflater has nothing to build LayoutParams from, so the layout_
   * attributes on the XML root are not applied; use the three-argument overload when they matter.
   */
  @NonNull
  public static ActUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because a null parent makes the addView
   * call below throw NullPointerException. For example, inflate(inflater, frame, true) adds the
   * new root as the last child of frame and returns its binding. inflate(inflater, frame, false)
   * returns the binding with the root detached but carrying LayoutParams generated from frame.
   */
  @NonNull
  public static ActUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the inflater return the layout's own root rather than
    // parent, which is the view bind needs; parent is still passed so it can supply LayoutParams.
    View root = inflater.inflate(R.layout.act_user_info, parent, false);
    // Attaching is done by hand after inflation, so the view added to parent and the root handed
    // to bind are the same object.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws here and attachToParent was true, the root has already been added to parent.
    return bind(root);
  }

  /**
   * Binds a tree that already exists: the root must be a CoordinatorLayout and must contain every
   * required ID below it. It never returns null; it either returns a complete binding or throws.
   */
  @NonNull
  public static ActUserInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Labeled block: each failed lookup breaks out of it to the throw below, with id still naming
    // the view that failed. The block cannot simply run off its end, because it finishes with a
    // return.
    missingId: {
      // id is set before each lookup so that, at a break, it holds exactly the ID that was not
      // found.
      id = R.id.appBar;
      // findChildViewById searches the views below the root and returns null when none of them has
      // the ID. Its generic result is checked against the declared local type at this assignment.
      // A view of another class under this ID therefore throws ClassCastException instead of being
      // reported as missing.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.avatarImage;
      RoundedImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.bgImage;
      RoundedImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.certIcon;
      CertIconView certIcon = ViewBindings.findChildViewById(rootView, id);
      if (certIcon == null) {
        break missingId;
      }

      id = R.id.backIcon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      // The root is taken by cast rather than looked up, and id is left unchanged. If the root is
      // not a CoordinatorLayout, this throws ClassCastException, not the missing-view exception,
      // even though the earlier lookups succeeded.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.infoGroup;
      Group infoGroup = ViewBindings.findChildViewById(rootView, id);
      if (infoGroup == null) {
        break missingId;
      }

      id = R.id.moreIcon;
      ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.followButton;
      DrawableCenterTextView followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      id = R.id.levelIcon;
      ImageView levelIcon = ViewBindings.findChildViewById(rootView, id);
      if (levelIcon == null) {
        break missingId;
      }

      id = R.id.vipIcon;
      ImageView vipIcon = ViewBindings.findChildViewById(rootView, id);
      if (vipIcon == null) {
        break missingId;
      }

      id = R.id.chatButton;
      DrawableCenterTextView chatButton = ViewBindings.findChildViewById(rootView, id);
      if (chatButton == null) {
        break missingId;
      }

      id = R.id.giftIcon;
      ImageView giftIcon = ViewBindings.findChildViewById(rootView, id);
      if (giftIcon == null) {
        break missingId;
      }

      id = R.id.backgroundIcon;
      ImageView backgroundIcon = ViewBindings.findChildViewById(rootView, id);
      if (backgroundIcon == null) {
        break missingId;
      }

      id = R.id.sexIcon;
      ImageView sexIcon = ViewBindings.findChildViewById(rootView, id);
      if (sexIcon == null) {
        break missingId;
      }

      id = R.id.cardImage;
      RoundedImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.effectAnim;
      AnimView effectAnim = ViewBindings.findChildViewById(rootView, id);
      if (effectAnim == null) {
        break missingId;
      }

      id = R.id.nameText;
      NickTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.pagImage;
      PAGImageView pagImage = ViewBindings.findChildViewById(rootView, id);
      if (pagImage == null) {
        break missingId;
      }

      id = R.id.svgaImage;
      SVGAImageView svgaImage = ViewBindings.findChildViewById(rootView, id);
      if (svgaImage == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.closeButton;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.shareButton;
      AppCompatImageView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.ageText;
      TextView ageText = ViewBindings.findChildViewById(rootView, id);
      if (ageText == null) {
        break missingId;
      }

      id = R.id.cityText;
      TextView cityText = ViewBindings.findChildViewById(rootView, id);
      if (cityText == null) {
        break missingId;
      }

      id = R.id.heightText;
      TextView heightText = ViewBindings.findChildViewById(rootView, id);
      if (heightText == null) {
        break missingId;
      }

      id = R.id.jobText;
      TextView jobText = ViewBindings.findChildViewById(rootView, id);
      if (jobText == null) {
        break missingId;
      }

      id = R.id.incomeText;
      TextView incomeText = ViewBindings.findChildViewById(rootView, id);
      if (incomeText == null) {
        break missingId;
      }

      id = R.id.signText;
      TextView signText = ViewBindings.findChildViewById(rootView, id);
      if (signText == null) {
        break missingId;
      }

      id = R.id.nickText;
      NickTextView nickText = ViewBindings.findChildViewById(rootView, id);
      if (nickText == null) {
        break missingId;
      }

      id = R.id.photoList;
      RecyclerView photoList = ViewBindings.findChildViewById(rootView, id);
      if (photoList == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.moreButton;
      AppCompatImageView moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.timbreIv;
      ImageView timbreIv = ViewBindings.findChildViewById(rootView, id);
      if (timbreIv == null) {
        break missingId;
      }

      id = R.id.timbreAnimationIv;
      ImageView timbreAnimationIv = ViewBindings.findChildViewById(rootView, id);
      if (timbreAnimationIv == null) {
        break missingId;
      }

      id = R.id.timbreTimeTv;
      TextView timbreTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (timbreTimeTv == null) {
        break missingId;
      }

      id = R.id.ivUserImg;
      ImageView ivUserImg = ViewBindings.findChildViewById(rootView, id);
      if (ivUserImg == null) {
        break missingId;
      }

      id = R.id.ivRoom;
      ImageView ivRoom = ViewBindings.findChildViewById(rootView, id);
      if (ivRoom == null) {
        break missingId;
      }

      id = R.id.clFindRoom;
      ConstraintLayout clFindRoom = ViewBindings.findChildViewById(rootView, id);
      if (clFindRoom == null) {
        break missingId;
      }

      id = R.id.tvCopy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      // Reached only when all lookups returned non-null, with the arguments in the constructor's
      // parameter order. The root is cast again for the first argument; the earlier cast into
      // coordinator has already shown it succeeds.
      return new ActUserInfoBinding((CoordinatorLayout) rootView, appBar, avatarImage, bgImage,
          certIcon, backIcon, coordinator, infoGroup, moreIcon, followButton, levelIcon, vipIcon,
          chatButton, giftIcon, backgroundIcon, sexIcon, cardImage, headerLayout, effectAnim,
          nameText, pagImage, svgaImage, divider, closeButton, shareButton, titleText, tabLayout,
          toolbar, collapsingToolbar, contentLayout, ageText, cityText, heightText, jobText,
          incomeText, signText, nickText, photoList, bottomLayout, viewPager, moreButton, timbreIv, timbreAnimationIv, timbreTimeTv, ivUserImg, ivRoom, clFindRoom, tvCopy);
    }
    // Runs only after a break. Example: appBar is found, but no view below the root has
    // R.id.avatarImage. At the break, id holds R.id.avatarImage, and the message ends with that
    // ID's resource name in package:type/entry form, that is, id/avatarImage.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing NullPointerException keeps the @NonNull promise on bind: the caller gets a failure
    // naming the ID rather than a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
