/*
 * Holds typed references to the views of the fra_square layout, so callers can reach them without
 * their own findViewById calls. Callers either call inflate, which builds R.layout.fra_square and
 * hands the new root to bind, or call bind directly on a root that already exists. bind looks up
 * each required child by id in a fixed order and throws a NullPointerException naming the first id
 * it cannot find. A successful binding therefore has every field non-null. The instance only
 * stores references and keeps no other state.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.luck.picture.lib.widget.MarqueeTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.sysaza.mobile.R;
import com.sysaza.mobile.view.PublicMsgView;
import com.sysaza.mobile.view.shimmer.NickTextView;
import com.sunhapper.x.spedit.view.SpXEditText;

public final class FraSquareBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to ConstraintLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up in bind by R.id.avatar_image, not by an id that matches the field name.
   */
  @NonNull
  public final RoundedImageView advatar;

  /**
   * Looked up by R.id.icon_image.
   */
  @NonNull
  public final AppCompatImageView anim;

  @NonNull
  public final Group contentGroup;

  /**
   * Not a separate child: bind assigns the root view itself here, so this field and getRoot()
   * refer to the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Looked up by R.id.text_view.
   */
  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RecyclerView gShareList;

  @NonNull
  public final ImageView guide;

  @NonNull
  public final SpXEditText inputContent;

  @NonNull
  public final AppCompatImageView ivChongwu;

  @NonNull
  public final AppCompatImageView ivFamily;

  @NonNull
  public final AppCompatImageView ivImg;

  @NonNull
  public final PublicMsgView llBanner;

  @NonNull
  public final RelativeLayout mms;

  @NonNull
  public final AppCompatImageView mmsClose;

  /**
   * Looked up by R.id.text_first.
   */
  @NonNull
  public final MarqueeTextView msgContnet;

  @NonNull
  public final TextView msgTitle;

  @NonNull
  public final NickTextView nightTextView;

  /**
   * Looked up by R.id.iv_shangtoutiao; this field and the four after it are the last ones checked
   * in bind.
   */
  @NonNull
  public final android.widget.ImageView ivShangtoutiao;

  @NonNull
  public final android.widget.TextView tvCountDown;

  @NonNull
  public final android.widget.TextView inputSend;

  @NonNull
  public final android.widget.ImageView ivTorob;

  @NonNull
  public final android.widget.ImageView emptyImage;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   * Arguments are matched by position and several share a type, so a swapped argument still
   * compiles but binds the wrong view.
   */
  private FraSquareBinding(@NonNull ConstraintLayout rootView, @NonNull RoundedImageView advatar,
      @NonNull AppCompatImageView anim, @NonNull Group contentGroup,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView emptyText,
      @NonNull RecyclerView gShareList, @NonNull ImageView guide, @NonNull SpXEditText inputContent,
      @NonNull AppCompatImageView ivChongwu, @NonNull AppCompatImageView ivFamily,
      @NonNull AppCompatImageView ivImg, @NonNull PublicMsgView llBanner,
      @NonNull RelativeLayout mms, @NonNull AppCompatImageView mmsClose,
      @NonNull MarqueeTextView msgContnet, @NonNull TextView msgTitle,
      @NonNull NickTextView nightTextView, @NonNull android.widget.ImageView ivShangtoutiao, @NonNull android.widget.TextView tvCountDown, @NonNull android.widget.TextView inputSend, @NonNull android.widget.ImageView ivTorob, @NonNull android.widget.ImageView emptyImage) {
    this.rootView = rootView;
    this.advatar = advatar;
    this.anim = anim;
    this.contentGroup = contentGroup;
    this.contentLayout = contentLayout;
    this.emptyText = emptyText;
    this.gShareList = gShareList;
    this.guide = guide;
    this.inputContent = inputContent;
    this.ivChongwu = ivChongwu;
    this.ivFamily = ivFamily;
    this.ivImg = ivImg;
    this.llBanner = llBanner;
    this.mms = mms;
    this.mmsClose = mmsClose;
    this.msgContnet = msgContnet;
    this.msgTitle = msgTitle;
    this.nightTextView = nightTextView;
    this.ivShangtoutiao = ivShangtoutiao;
    this.tvCountDown = tvCountDown;
    this.inputSend = inputSend;
    this.ivTorob = ivTorob;
    this.emptyImage = emptyImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachment forced off, so the root gets layout params from parent without being
   * added, then adds it only when attachToParent is true. parent may be null only when
   * attachToParent is false, because addView is called on it otherwise.
   */
  @NonNull
  public static FraSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fra_square, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws if the inflated layout lacks any required id; when attachToParent is true, the
    // root has already been added to parent by then.
    return bind(root);
  }

  /**
   * Each step stores the id before its lookup, so when a lookup returns null and the block is left
   * early, id still names the missing view. For example, if R.id.guide is absent, the first five
   * lookups succeed, id holds R.id.guide, and the exception message names that resource.
   */
  @NonNull
  public static FraSquareBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // A labeled block rather than a loop: break jumps straight to the error path below, and the
    // return inside the block is reached only after every lookup has succeeded.
    missingId: {
      id = R.id.avatar_image;
      RoundedImageView advatar = ViewBindings.findChildViewById(rootView, id);
      if (advatar == null) {
        break missingId;
      }

      id = R.id.icon_image;
      AppCompatImageView anim = ViewBindings.findChildViewById(rootView, id);
      if (anim == null) {
        break missingId;
      }

      id = R.id.content_group;
      Group contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      // The cast happens here, after three lookups, so a root of another type fails with
      // ClassCastException only if those three ids were found first.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.text_view;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.g_share_list;
      RecyclerView gShareList = ViewBindings.findChildViewById(rootView, id);
      if (gShareList == null) {
        break missingId;
      }

      id = R.id.guide;
      ImageView guide = ViewBindings.findChildViewById(rootView, id);
      if (guide == null) {
        break missingId;
      }

      id = R.id.input_content;
      SpXEditText inputContent = ViewBindings.findChildViewById(rootView, id);
      if (inputContent == null) {
        break missingId;
      }

      id = R.id.iv_chongwu;
      AppCompatImageView ivChongwu = ViewBindings.findChildViewById(rootView, id);
      if (ivChongwu == null) {
        break missingId;
      }

      id = R.id.iv_family;
      AppCompatImageView ivFamily = ViewBindings.findChildViewById(rootView, id);
      if (ivFamily == null) {
        break missingId;
      }

      id = R.id.iv_img;
      AppCompatImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.ll_banner;
      PublicMsgView llBanner = ViewBindings.findChildViewById(rootView, id);
      if (llBanner == null) {
        break missingId;
      }

      id = R.id.mms;
      RelativeLayout mms = ViewBindings.findChildViewById(rootView, id);
      if (mms == null) {
        break missingId;
      }

      id = R.id.mms_close;
      AppCompatImageView mmsClose = ViewBindings.findChildViewById(rootView, id);
      if (mmsClose == null) {
        break missingId;
      }

      id = R.id.text_first;
      MarqueeTextView msgContnet = ViewBindings.findChildViewById(rootView, id);
      if (msgContnet == null) {
        break missingId;
      }

      id = R.id.msg_title;
      TextView msgTitle = ViewBindings.findChildViewById(rootView, id);
      if (msgTitle == null) {
        break missingId;
      }

      id = R.id.night_text_view;
      NickTextView nightTextView = ViewBindings.findChildViewById(rootView, id);
      if (nightTextView == null) {
        break missingId;
      }

      // The ids from here on are written with the fully qualified R class, which is the same
      // com.sysaza.mobile.R imported above.
      id = com.sysaza.mobile.R.id.iv_shangtoutiao;
      android.widget.ImageView ivShangtoutiao = ViewBindings.findChildViewById(rootView, id);
      if (ivShangtoutiao == null) {
        break missingId;
      }

      id = com.sysaza.mobile.R.id.tvCountDown;
      android.widget.TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = com.sysaza.mobile.R.id.input_send;
      android.widget.TextView inputSend = ViewBindings.findChildViewById(rootView, id);
      if (inputSend == null) {
        break missingId;
      }

      id = com.sysaza.mobile.R.id.iv_torob;
      android.widget.ImageView ivTorob = ViewBindings.findChildViewById(rootView, id);
      if (ivTorob == null) {
        break missingId;
      }

      id = com.sysaza.mobile.R.id.emptyImage;
      android.widget.ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      return new FraSquareBinding((ConstraintLayout) rootView, advatar, anim, contentGroup,
          contentLayout, emptyText, gShareList, guide, inputContent, ivChongwu, ivFamily, ivImg,
          llBanner, mms, mmsClose, msgContnet, msgTitle, nightTextView, ivShangtoutiao, tvCountDown, inputSend, ivTorob, emptyImage);
    }
    // getResourceName gives the full package:type/entry form of the id, and that form goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view surfaces as this exception, so a binding with a null field is never
    // handed back.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
