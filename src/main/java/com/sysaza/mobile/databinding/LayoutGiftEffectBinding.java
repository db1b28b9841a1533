/*
 * Binds the layout_gift_effect tree to one typed holder. The tree has a RelativeLayout root
 * holding avatars, text labels, an SVGAImageView, an AnimView and a ScrawlPlayGroupView. inflate
 * creates the tree and passes it to bind. bind checks 26 child ids in a fixed order and, once all
 * resolve, passes them with the root to the private constructor. The root is stored twice, as
 * rootView and as frameLayout, and the first absent child raises a NullPointerException carrying
 * its resource name, so no partially filled holder is returned.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.sysaza.mobile.R;
import com.sysaza.mobile.ui.room.main.widget.gift.scrawl.ScrawlPlayGroupView;
import com.tencent.qgame.animplayer.AnimView;

public final class LayoutGiftEffectBinding implements ViewBinding {
  /**
   * Private. Callers get it through getRoot, which is declared to return RelativeLayout rather
   * than plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView badgeImage;

  /**
   * This is not a separate child. bind fills it with the root itself, so frameLayout and getRoot()
   * return the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout frameLayout;

  @NonNull
  public final RelativeLayout bannerLayout;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView effectImage;

  @NonNull
  public final RelativeLayout effectLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final SVGAImageView svgaImage;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final RoundedImageView rightAvatar;

  @NonNull
  public final AnimView animView;

  @NonNull
  public final RoundedImageView leftAvatar;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final ScrawlPlayGroupView scrawlGroup;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ConstraintLayout constraintRoot;

  @NonNull
  public final ImageView markImage;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView detailText;

  /**
   * Private, so instances come only from bind, which has already checked each looked-up argument
   * for null. The constructor stores the references as given.
   */
  private LayoutGiftEffectBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView avatarImage, @NonNull LinearLayout contentLayout,
      @NonNull TextView titleText, @NonNull ImageView badgeImage,
      @NonNull RelativeLayout frameLayout, @NonNull RelativeLayout bannerLayout,
      @NonNull ImageView coverImage, @NonNull ImageView effectImage,
      @NonNull RelativeLayout effectLayout, @NonNull TextView nameText, @NonNull TextView countText,
      @NonNull SVGAImageView svgaImage, @NonNull TextView amountText, @NonNull ImageView closeImage,
      @NonNull RoundedImageView rightAvatar, @NonNull AnimView animView,
      @NonNull RoundedImageView leftAvatar, @NonNull LinearLayout footerLayout,
      @NonNull TextView footerText, @NonNull ScrawlPlayGroupView scrawlGroup,
      @NonNull RelativeLayout headerLayout, @NonNull TextView timeText,
      @NonNull TextView statusText, @NonNull ConstraintLayout constraintRoot,
      @NonNull ImageView markImage, @NonNull TextView labelText, @NonNull TextView detailText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.badgeImage = badgeImage;
    this.frameLayout = frameLayout;
    this.bannerLayout = bannerLayout;
    this.coverImage = coverImage;
    this.effectImage = effectImage;
    this.effectLayout = effectLayout;
    this.nameText = nameText;
    this.countText = countText;
    this.svgaImage = svgaImage;
    this.amountText = amountText;
    this.closeImage = closeImage;
    this.rightAvatar = rightAvatar;
    this.animView = animView;
    this.leftAvatar = leftAvatar;
    this.footerLayout = footerLayout;
    this.footerText = footerText;
    this.scrawlGroup = scrawlGroup;
    this.headerLayout = headerLayout;
    this.timeText = timeText;
    this.statusText = statusText;
    this.constraintRoot = constraintRoot;
    this.markImage = markImage;
    this.labelText = labelText;
    this.detailText = detailText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGiftEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attachment
    // happens below. A true attachToParent with a null parent calls addView on null.
    View root = inflater.inflate(R.layout.layout_gift_effect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGiftEffectBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // On a failed lookup, break leaves this block with id still set to the id that failed. The
    // code after the block turns that id into the error message.
    missingId: {
      // findChildViewById searches the root's descendants but never matches the root itself. If
      // the root is not a ViewGroup it finds nothing, and bind throws on this first id.
      id = R.id.avatar_image_2;
      RoundedImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.content_layout_2;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.title_text_2;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.first_image;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      // The root is taken by cast, not by lookup, because findChildViewById never returns the
      // root. The cast comes after four lookups. A root that is not a RelativeLayout therefore
      // passes those four checks and then throws ClassCastException instead of the missing-view
      // error.
      RelativeLayout frameLayout = (RelativeLayout) rootView;

      id = R.id.banner_layout;
      RelativeLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.cover_image_2;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.effect_image;
      ImageView effectImage = ViewBindings.findChildViewById(rootView, id);
      if (effectImage == null) {
        break missingId;
      }

      id = R.id.effect_layout;
      RelativeLayout effectLayout = ViewBindings.findChildViewById(rootView, id);
      if (effectLayout == null) {
        break missingId;
      }

      id = R.id.name_text_2;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.count_text_2;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.svga_image;
      // The result of the generic lookup is cast to SVGAImageView on assignment. A view of another
      // class under svga_image throws ClassCastException rather than reaching the null check.
      SVGAImageView svgaImage = ViewBindings.findChildViewById(rootView, id);
      if (svgaImage == null) {
        break missingId;
      }

      id = R.id.amount_text_2;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.close_image_3;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.avatar_one;
      RoundedImageView rightAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rightAvatar == null) {
        break missingId;
      }

      id = R.id.anim_view;
      AnimView animView = ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }

      id = R.id.left_avatar;
      RoundedImageView leftAvatar = ViewBindings.findChildViewById(rootView, id);
      if (leftAvatar == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.footer_text_3;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.scrawl_group;
      ScrawlPlayGroupView scrawlGroup = ViewBindings.findChildViewById(rootView, id);
      if (scrawlGroup == null) {
        break missingId;
      }

      id = R.id.header_layout_3;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.time_text_3;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.status_text_5;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // constraint_root is found by searching below the root, so it is a nested ConstraintLayout
      // and not the RelativeLayout root of this layout.
      id = R.id.constraint_root;
      ConstraintLayout constraintRoot = ViewBindings.findChildViewById(rootView, id);
      if (constraintRoot == null) {
        break missingId;
      }

      id = R.id.mark_image;
      ImageView markImage = ViewBindings.findChildViewById(rootView, id);
      if (markImage == null) {
        break missingId;
      }

      id = R.id.label_text_2;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.detail_text;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      // frameLayout is passed twice: once as rootView and once as the public frameLayout field.
      // The arguments must follow the constructor's parameter order exactly. Several neighbours
      // share a type, such as coverImage and effectImage or nameText and countText, so a swap
      // would still compile and silently bind the wrong views.
      return new LayoutGiftEffectBinding(frameLayout, avatarImage, contentLayout,
          titleText, badgeImage, frameLayout, bannerLayout, coverImage, effectImage, effectLayout,
          nameText, countText, svgaImage, amountText, closeImage, rightAvatar, animView, leftAvatar,
          footerLayout, footerText, scrawlGroup, headerLayout, timeText, statusText, constraintRoot,
          markImage, labelText, detailText);
    }
    // Only a break reaches here. For example, if svga_image is absent, ten earlier lookups and the
    // root cast have already succeeded, and the message names svga_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
