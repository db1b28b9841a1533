/*
 * Binds the views of the act_user_modify layout, whose root is a ConstraintLayout, to typed final
 * fields. The inflate overloads inflate the layout and pass its root to bind, which can also be
 * called on an existing root. bind fetches each required child by ID in a fixed order and throws
 * with the name of the first ID it cannot find. Several fields are filled from IDs whose names
 * differ from the field names, so bind, not the field list, shows which view each field holds.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.sysaza.mobile.R;
import com.sysaza.mobile.view.juxiao.AppToolBar;

/**
 * All fields are final and are set only by the private constructor, which only bind calls, so an
 * instance describes one bound tree.
 */
public final class ActUserModifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView accountText;

  @NonNull
  public final RoundedImageView bgImage;

  /**
   * This is not a child lookup: bind casts the root into this field, so headerLayout and getRoot()
   * are the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final AppToolBar toolBar;

  @NonNull
  public final TextView saveText;

  @NonNull
  public final ConstraintLayout infoLayout;

  /**
   * Five of the six LinearLayout item fields are filled from IDs unrelated to their names:
   * genderItem from ll_user_head, cityItem from rl_user_intro, heightItem from rl_user_timbre,
   * jobItem from rl_update_interest and incomeItem from rl_user_sign. Search the layout by those
   * IDs when changing them.
   */
  @NonNull
  public final LinearLayout genderItem;

  @NonNull
  public final LinearLayout birthdayItem;

  @NonNull
  public final LinearLayout cityItem;

  @NonNull
  public final LinearLayout heightItem;

  @NonNull
  public final LinearLayout jobItem;

  @NonNull
  public final LinearLayout incomeItem;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Filled from R.id.closeButton; the declared type ImageView accepts that view whether it is a
   * plain ImageView or a subclass of it.
   */
  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final Group infoGroup;

  /**
   * Filled from R.id.btn_timbre_play, not from an ID named after the field.
   */
  @NonNull
  public final ImageView editIcon;

  @NonNull
  public final TextView bioText;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final TextView occupationText;

  @NonNull
  public final TextView signText;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final TextView extraText1;

  @NonNull
  public final TextView extraText2;

  @NonNull
  public final TextView extraText3;

  /**
   * Parameters are positional, and twelve of them are typed TextView, so a swapped argument in
   * bind compiles and binds the wrong view; keep this order in step with the call in bind.
   */
  private ActUserModifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backButton, @NonNull RoundedImageView avatarImage,
      @NonNull TextView nameText, @NonNull TextView accountText, @NonNull RoundedImageView bgImage,
      @NonNull ConstraintLayout headerLayout, @NonNull AppToolBar toolBar,
      @NonNull TextView saveText, @NonNull ConstraintLayout infoLayout,
      @NonNull LinearLayout genderItem, @NonNull LinearLayout birthdayItem,
      @NonNull LinearLayout cityItem, @NonNull LinearLayout heightItem,
      @NonNull LinearLayout jobItem, @NonNull LinearLayout incomeItem,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView arrowIcon,
      @NonNull TextView hintText, @NonNull Group infoGroup, @NonNull ImageView editIcon,
      @NonNull TextView bioText, @NonNull TextView locationText,
      @NonNull TextView occupationText, @NonNull TextView signText, @NonNull TextView tagText,
      @NonNull TextView extraText1, @NonNull TextView extraText2, @NonNull TextView extraText3) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.accountText = accountText;
    this.bgImage = bgImage;
    this.headerLayout = headerLayout;
    this.toolBar = toolBar;
    this.saveText = saveText;
    this.infoLayout = infoLayout;
    this.genderItem = genderItem;
    this.birthdayItem = birthdayItem;
    this.cityItem = cityItem;
    this.heightItem = heightItem;
    this.jobItem = jobItem;
    this.incomeItem = incomeItem;
    this.contentLayout = contentLayout;
    this.arrowIcon = arrowIcon;
    this.hintText = hintText;
    this.infoGroup = infoGroup;
    this.editIcon = editIcon;
    this.bioText = bioText;
    this.locationText = locationText;
    this.occupationText = occupationText;
    this.signText = signText;
    this.tagText = tagText;
    this.extraText1 = extraText1;
    this.extraText2 = extraText2;
    this.extraText3 = extraText3;
  }

  /**
   * Returns the same object as headerLayout, narrowed to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the XML root's layout_ attributes produce no LayoutParams; the three-argument
   * form avoids that.
   */
  @NonNull
  public static ActUserModifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because the addView call dereferences it.
   */
  @NonNull
  public static ActUserModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that the inflater returns the layout root itself, which is the view bind
    // expects; parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.act_user_modify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a ConstraintLayout root holding every ID looked up below; it returns a complete
   * binding or throws, and never returns null.
   */
  @NonNull
  public static ActUserModifyBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Any break lands on the throw after this block, with id naming the failed lookup; success
    // leaves through the return inside the block.
    missingId: {
      id = R.id.backButton;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // From here on, field names and IDs diverge: avatarImage is looked up by iv_head and
      // nameText by editNameText, so a missing-view message names the ID, not the field.
      id = R.id.iv_head;
      RoundedImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.editNameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.accountText;
      TextView accountText = ViewBindings.findChildViewById(rootView, id);
      if (accountText == null) {
        break missingId;
      }

      id = R.id.rl_user_bg;
      RoundedImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      // The root itself is cast into headerLayout with no lookup and no change to id, so a root of
      // another class throws ClassCastException here rather than the missing-view error.
      ConstraintLayout headerLayout = (ConstraintLayout) rootView;

      id = R.id.toolBar;
      AppToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.saveText;
      TextView saveText = ViewBindings.findChildViewById(rootView, id);
      if (saveText == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      ConstraintLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.ll_user_head;
      LinearLayout genderItem = ViewBindings.findChildViewById(rootView, id);
      if (genderItem == null) {
        break missingId;
      }

      id = R.id.rl_user_birthday;
      LinearLayout birthdayItem = ViewBindings.findChildViewById(rootView, id);
      if (birthdayItem == null) {
        break missingId;
      }

      id = R.id.rl_user_intro;
      LinearLayout cityItem = ViewBindings.findChildViewById(rootView, id);
      if (cityItem == null) {
        break missingId;
      }

      id = R.id.rl_user_timbre;
      LinearLayout heightItem = ViewBindings.findChildViewById(rootView, id);
      if (heightItem == null) {
        break missingId;
      }

      id = R.id.rl_update_interest;
      LinearLayout jobItem = ViewBindings.findChildViewById(rootView, id);
      if (jobItem == null) {
        break missingId;
      }

      id = R.id.rl_user_sign;
      LinearLayout incomeItem = ViewBindings.findChildViewById(rootView, id);
      if (incomeItem == null) {
        break missingId;
      }

      id = R.id.editContentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // arrowIcon is read from R.id.closeButton; if the view under that ID is not an ImageView,
      // the assignment throws ClassCastException.
      id = R.id.closeButton;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.editInfoGroup;
      Group infoGroup = ViewBindings.findChildViewById(rootView, id);
      if (infoGroup == null) {
        break missingId;
      }

      id = R.id.btn_timbre_play;
      ImageView editIcon = ViewBindings.findChildViewById(rootView, id);
      if (editIcon == null) {
        break missingId;
      }

      id = R.id.bioText;
      TextView bioText = ViewBindings.findChildViewById(rootView, id);
      if (bioText == null) {
        break missingId;
      }

      id = R.id.locationText;
      TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.occupationText;
      TextView occupationText = ViewBindings.findChildViewById(rootView, id);
      if (occupationText == null) {
        break missingId;
      }

      id = R.id.editSignText;
      TextView signText = ViewBindings.findChildViewById(rootView, id);
      if (signText == null) {
        break missingId;
      }

      id = R.id.tagText;
      TextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      id = R.id.extraText1;
      TextView extraText1 = ViewBindings.findChildViewById(rootView, id);
      if (extraText1 == null) {
        break missingId;
      }

      id = R.id.extraText2;
      TextView extraText2 = ViewBindings.findChildViewById(rootView, id);
      if (extraText2 == null) {
        break missingId;
      }

      id = R.id.extraText3;
      TextView extraText3 = ViewBindings.findChildViewById(rootView, id);
      if (extraText3 == null) {
        break missingId;
      }

      // Reached only after all lookups succeed; the argument order must match the constructor's
      // parameters.
      return new ActUserModifyBinding((ConstraintLayout) rootView, backButton, avatarImage,
          nameText, accountText, bgImage, headerLayout, toolBar, saveText, infoLayout, genderItem,
          birthdayItem, cityItem, heightItem, jobItem, incomeItem, contentLayout, arrowIcon,
          hintText, infoGroup, editIcon, bioText, locationText, occupationText, signText, tagText,
          extraText1, extraText2, extraText3);
    }
    // Example: if toolBar is absent, the earlier lookups and the root cast pass, id holds
    // R.id.toolBar at the break, and the message ends with id/toolBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
