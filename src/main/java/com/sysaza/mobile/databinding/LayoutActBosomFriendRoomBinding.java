/*
 * Binds the views of the layout_act_bosom_friend_room layout to typed public fields. inflate
 * builds the view tree from that layout and hands its root to bind. bind looks up each required
 * child by resource id in a fixed order, then either calls the private constructor or throws an
 * exception naming the first id it could not find. Callers read the final fields and use getRoot
 * as the container. The constructor is reached only after every lookup succeeds, so a returned
 * binding never holds a null view, and all of its views come from one tree.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import com.sysaza.mobile.R;
import master.flame.danmaku.ui.widget.DanmakuView;

public final class LayoutActBosomFriendRoomBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. consRoot holds the same object, because bind
   * passes the one cast root for both.
   */
  private final ConstraintLayout rootView;

  /**
   * Found by R.id.icon_image rather than by an id matching the field name, so edits to the layout
   * must keep that id.
   */
  public final AppCompatImageView bg;

  public final AppCompatImageView backBtn;

  public final AppCompatImageView friendsRankingBtn;

  public final AppCompatImageView gift;

  public final ConstraintLayout consMasterProfileContainer;

  /**
   * Not a looked-up child. bind stores the root itself here, so this is the same view that getRoot
   * returns.
   */
  public final ConstraintLayout consRoot;

  public final FragmentContainerView fragmentContainer;

  public final TextView numberDays;

  /**
   * Found by R.id.icon_third.
   */
  public final AppCompatImageView attentionBtn;

  public final RoundedImageView masterAvatar;

  public final RoundedImageView masterProfile;

  public final AppCompatImageView message;

  public final TextView name;

  public final AppCompatImageView ointmentBtn;

  /**
   * Found by R.id.text_view2. It is a different view from online below, even though the two names
   * differ only in letter case.
   */
  public final TextView onLine;

  public final TextView online;

  public final AppCompatImageView privilegesBtn;

  /**
   * A DanmakuView found by R.id.danmaku_view.
   */
  public final DanmakuView svgaImage;

  /**
   * Found by R.id.like_text.
   */
  public final AppCompatImageView switchReceptionsImg;

  public final AppCompatImageView switchToPersonImg;

  public final TextView titleMaster;

  public final AppCompatImageView vipBtn;

  public final AppCompatImageView vipBtn2;

  /**
   * Private, so only bind can create an instance, and only once all 22 lookups have returned
   * non-null. The constructor only stores the references.
   */
  private LayoutActBosomFriendRoomBinding(ConstraintLayout rootView,
      AppCompatImageView bg, AppCompatImageView backBtn,
      AppCompatImageView friendsRankingBtn, AppCompatImageView gift,
      ConstraintLayout consMasterProfileContainer, ConstraintLayout consRoot,
      FragmentContainerView fragmentContainer, TextView numberDays,
      AppCompatImageView attentionBtn, RoundedImageView masterAvatar,
      RoundedImageView masterProfile, AppCompatImageView message,
      TextView name, AppCompatImageView ointmentBtn, TextView onLine,
      TextView online, AppCompatImageView privilegesBtn,
      DanmakuView svgaImage, AppCompatImageView switchReceptionsImg,
      AppCompatImageView switchToPersonImg, TextView titleMaster,
      AppCompatImageView vipBtn, AppCompatImageView vipBtn2) {
    this.rootView = rootView;
    this.bg = bg;
    this.backBtn = backBtn;
    this.friendsRankingBtn = friendsRankingBtn;
    this.gift = gift;
    this.consMasterProfileContainer = consMasterProfileContainer;
    this.consRoot = consRoot;
    this.fragmentContainer = fragmentContainer;
    this.numberDays = numberDays;
    this.attentionBtn = attentionBtn;
    this.masterAvatar = masterAvatar;
    this.masterProfile = masterProfile;
    this.message = message;
    this.name = name;
    this.ointmentBtn = ointmentBtn;
    this.onLine = onLine;
    this.online = online;
    this.privilegesBtn = privilegesBtn;
    this.svgaImage = svgaImage;
    this.switchReceptionsImg = switchReceptionsImg;
    this.switchToPersonImg = switchToPersonImg;
    this.titleMaster = titleMaster;
    this.vipBtn = vipBtn;
    this.vipBtn2 = vipBtn2;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the attach branch below is skipped. The root's layout_*
   * attributes get no parent to turn them into layout params.
   */
  public static LayoutActBosomFriendRoomBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is then called on it.
   */
  public static LayoutActBosomFriendRoomBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets parent supply layout params, and it returns
    // the inflated root instead of parent, which is the view bind needs. Attaching is then done by
    // hand.
    View root = inflater.inflate(R.layout.layout_act_bosom_friend_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a view is missing, root has already been added to parent
    // when the exception is thrown.
    return bind(root);
  }

  /**
   * Also works on a tree built from this layout by other means. The root must be a
   * ConstraintLayout, or the casts below throw ClassCastException.
   */
  public static LayoutActBosomFriendRoomBinding bind(View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Example: if the first five lookups succeed and fragment_container is absent, id holds
    // R.id.fragment_container at the break. The later lookups are skipped and the message names
    // that id.
    missingId: {
      id = R.id.icon_image;
      // findChildViewById is generic, so the cast happens at this assignment. A view with this id
      // that is not an AppCompatImageView throws ClassCastException here rather than returning
      // null.
      AppCompatImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.back_btn;
      AppCompatImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.friends_ranking_btn;
      AppCompatImageView friendsRankingBtn = ViewBindings.findChildViewById(rootView, id);
      if (friendsRankingBtn == null) {
        break missingId;
      }

      id = R.id.gift;
      AppCompatImageView gift = ViewBindings.findChildViewById(rootView, id);
      if (gift == null) {
        break missingId;
      }

      id = R.id.cons_master_profile_container;
      ConstraintLayout consMasterProfileContainer = ViewBindings.findChildViewById(rootView, id);
      if (consMasterProfileContainer == null) {
        break missingId;
      }

      // The cast comes after five lookups. A tree missing one of those views therefore fails with
      // the missing-id exception before a root of the wrong type would raise ClassCastException.
      ConstraintLayout consRoot = (ConstraintLayout) rootView;

      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.number_days;
      TextView numberDays = ViewBindings.findChildViewById(rootView, id);
      if (numberDays == null) {
        break missingId;
      }

      id = R.id.icon_third;
      AppCompatImageView attentionBtn = ViewBindings.findChildViewById(rootView, id);
      if (attentionBtn == null) {
        break missingId;
      }

      id = R.id.master_avatar;
      RoundedImageView masterAvatar = ViewBindings.findChildViewById(rootView, id);
      if (masterAvatar == null) {
        break missingId;
      }

      id = R.id.master_profile;
      RoundedImageView masterProfile = ViewBindings.findChildViewById(rootView, id);
      if (masterProfile == null) {
        break missingId;
      }

      id = R.id.message;
      AppCompatImageView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.ointment_btn;
      AppCompatImageView ointmentBtn = ViewBindings.findChildViewById(rootView, id);
      if (ointmentBtn == null) {
        break missingId;
      }

      id = R.id.text_view2;
      TextView onLine = ViewBindings.findChildViewById(rootView, id);
      if (onLine == null) {
        break missingId;
      }

      id = R.id.online;
      TextView online = ViewBindings.findChildViewById(rootView, id);
      if (online == null) {
        break missingId;
      }

      id = R.id.privileges_btn;
      AppCompatImageView privilegesBtn = ViewBindings.findChildViewById(rootView, id);
      if (privilegesBtn == null) {
        break missingId;
      }

      id = R.id.danmaku_view;
      DanmakuView svgaImage = ViewBindings.findChildViewById(rootView, id);
      if (svgaImage == null) {
        break missingId;
      }

      id = R.id.like_text;
      AppCompatImageView switchReceptionsImg = ViewBindings.findChildViewById(rootView, id);
      if (switchReceptionsImg == null) {
        break missingId;
      }

      id = R.id.switch_to_person_img;
      AppCompatImageView switchToPersonImg = ViewBindings.findChildViewById(rootView, id);
      if (switchToPersonImg == null) {
        break missingId;
      }

      id = R.id.title_master;
      TextView titleMaster = ViewBindings.findChildViewById(rootView, id);
      if (titleMaster == null) {
        break missingId;
      }

      id = R.id.vip_btn;
      AppCompatImageView vipBtn = ViewBindings.findChildViewById(rootView, id);
      if (vipBtn == null) {
        break missingId;
      }

      id = R.id.vip_btn2;
      AppCompatImageView vipBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (vipBtn2 == null) {
        break missingId;
      }

      // Reached only when no lookup broke out of the block. Every argument here is non-null.
      return new LayoutActBosomFriendRoomBinding((ConstraintLayout) rootView, bg, backBtn,
          friendsRankingBtn, gift, consMasterProfileContainer, consRoot, fragmentContainer,
          numberDays, attentionBtn, masterAvatar, masterProfile, message, name, ointmentBtn, onLine,
          online, privilegesBtn, svgaImage, switchReceptionsImg, switchToPersonImg, titleMaster,
          vipBtn, vipBtn2);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view instead of giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so it reaches callers of either inflate without a throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
