/*
 * Holds typed references to the views of the item_dynamic_header layout so callers reach them
 * without repeated lookups. inflate builds the view tree from that layout without attaching it and
 * passes the root to bind. bind looks up each required child by id in a fixed order and stops at
 * the first one not found, throwing with that id's resource name. The live_room_hot child is
 * wrapped in its own ItemHomeLiveRoomHotBinding rather than kept as a plain view. Every field is
 * final, so one binding describes one view tree for its whole life.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.luck.picture.lib.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.sysaza.mobile.view.CertIconView;
import com.sysaza.mobile.view.movement.PreventScrollTextView;

public final class ItemDynamicHeaderBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot; bind casts the view it is given to
   * LinearLayout, so the layout root must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final CertIconView certIcon;

  @NonNull
  public final PreventScrollTextView nameText;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView levelImage;

  @NonNull
  public final ImageView genderImage;

  @NonNull
  public final ImageView followImage;

  @NonNull
  public final ImageView shareImage;

  @NonNull
  public final ImageView moreImage;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final LinearLayout tagLayout;

  /**
   * Found only, not configured: the adapter and layout manager for this list are left to the
   * caller, as for photoList.
   */
  @NonNull
  public final RecyclerView tagList;

  /**
   * Sub-binding for the included live room section; its inner views are reached through this
   * object, not through fields of this class.
   */
  @NonNull
  public final ItemHomeLiveRoomHotBinding liveRoomHot;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView likeText;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final TextView shareText;

  @NonNull
  public final TextView viewText;

  @NonNull
  public final TextView followText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView photoList;

  /**
   * Private so instances come only from bind, which has checked every argument for null before
   * calling it.
   */
  private ItemDynamicHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView avatarImage, @NonNull CertIconView certIcon,
      @NonNull PreventScrollTextView nameText, @NonNull ImageView coverImage,
      @NonNull ImageView levelImage, @NonNull ImageView genderImage,
      @NonNull ImageView followImage, @NonNull ImageView shareImage, @NonNull ImageView moreImage,
      @NonNull ImageView closeImage, @NonNull ConstraintLayout layout,
      @NonNull LinearLayout tagLayout, @NonNull RecyclerView tagList,
      @NonNull ItemHomeLiveRoomHotBinding liveRoomHot, @NonNull TextView contentText,
      @NonNull TextView timeText, @NonNull TextView likeText, @NonNull TextView commentText,
      @NonNull TextView shareText, @NonNull TextView viewText, @NonNull TextView followText,
      @NonNull TextView titleText, @NonNull RecyclerView photoList) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.certIcon = certIcon;
    this.nameText = nameText;
    this.coverImage = coverImage;
    this.levelImage = levelImage;
    this.genderImage = genderImage;
    this.followImage = followImage;
    this.shareImage = shareImage;
    this.moreImage = moreImage;
    this.closeImage = closeImage;
    this.layout = layout;
    this.tagLayout = tagLayout;
    this.tagList = tagList;
    this.liveRoomHot = liveRoomHot;
    this.contentText = contentText;
    this.timeText = timeText;
    this.likeText = likeText;
    this.commentText = commentText;
    this.shareText = shareText;
    this.viewText = viewText;
    this.followText = followText;
    this.titleText = titleText;
    this.photoList = photoList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The view is inflated unattached and then added by hand when attachToParent is true, so parent
   * must be non-null in that case; with false, parent only supplies layout params and may be null.
   */
  @NonNull
  public static ItemDynamicHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dynamic_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of an item_dynamic_header tree; each child is searched for beneath
   * it by id, and any absent child makes this throw instead of returning a partial binding.
   */
  @NonNull
  public static ItemDynamicHeaderBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it names exactly the view
    // that was missing.
    int id;
    // Each failed lookup breaks out of this labelled block; only a run with every view found
    // reaches the return, so the code after the block runs only on failure.
    missingId: {
      // Lookups run in this fixed order, so when several views are absent only the first one in
      // this order is reported.
      id = R.id.avatar_image;
      RoundedImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.title_text_6;
      CertIconView certIcon = ViewBindings.findChildViewById(rootView, id);
      if (certIcon == null) {
        break missingId;
      }

      id = R.id.name_text;
      PreventScrollTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.cover_image_3;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.level_image;
      ImageView levelImage = ViewBindings.findChildViewById(rootView, id);
      if (levelImage == null) {
        break missingId;
      }

      id = R.id.gender_image;
      ImageView genderImage = ViewBindings.findChildViewById(rootView, id);
      if (genderImage == null) {
        break missingId;
      }

      id = R.id.avatar_one;
      ImageView followImage = ViewBindings.findChildViewById(rootView, id);
      if (followImage == null) {
        break missingId;
      }

      id = R.id.share_image;
      ImageView shareImage = ViewBindings.findChildViewById(rootView, id);
      if (shareImage == null) {
        break missingId;
      }

      id = R.id.avatar_two;
      ImageView moreImage = ViewBindings.findChildViewById(rootView, id);
      if (moreImage == null) {
        break missingId;
      }

      id = R.id.draw_question;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.layout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.tag_layout_2;
      LinearLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.tag_list;
      RecyclerView tagList = ViewBindings.findChildViewById(rootView, id);
      if (tagList == null) {
        break missingId;
      }

      id = R.id.live_room_hot;
      // The included layout is found as a plain View first, and the null check guards it before
      // its own binding is built from it.
      View liveRoomHot = ViewBindings.findChildViewById(rootView, id);
      if (liveRoomHot == null) {
        break missingId;
      }
      // Inner views of the included section are resolved by ItemHomeLiveRoomHotBinding.bind, not
      // by the lookups in this method.
      ItemHomeLiveRoomHotBinding binding_liveRoomHot = ItemHomeLiveRoomHotBinding.bind(liveRoomHot);

      id = R.id.content_text_2;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.time_text_2;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.like_text;
      TextView likeText = ViewBindings.findChildViewById(rootView, id);
      if (likeText == null) {
        break missingId;
      }

      id = R.id.comment_text;
      TextView commentText = ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.share_text;
      TextView shareText = ViewBindings.findChildViewById(rootView, id);
      if (shareText == null) {
        break missingId;
      }

      id = R.id.view_text;
      TextView viewText = ViewBindings.findChildViewById(rootView, id);
      if (viewText == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TextView followText = ViewBindings.findChildViewById(rootView, id);
      if (followText == null) {
        break missingId;
      }

      id = R.id.title_text_16;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.photo_list;
      RecyclerView photoList = ViewBindings.findChildViewById(rootView, id);
      if (photoList == null) {
        break missingId;
      }

      // The cast of rootView to LinearLayout fails with ClassCastException if the layout root is
      // of another type, even when every child was found.
      return new ItemDynamicHeaderBinding((LinearLayout) rootView, avatarImage, certIcon, nameText,
          coverImage, levelImage, genderImage, followImage, shareImage, moreImage, closeImage,
          layout, tagLayout, tagList, binding_liveRoomHot, contentText, timeText, likeText,
          commentText, shareText, viewText, followText, titleText, photoList);
    }
    // getResourceName turns the numeric id into a package:type/name string for the message, so a
    // missing photo list is reported with a name ending in id/photo_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
