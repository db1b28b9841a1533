/*
 * Binds the views of the dialog_find_release_audio layout to typed fields, so callers reach them
 * without doing their own lookups. inflate creates the view tree from the layout and passes its
 * root to bind. bind finds twelve child views by id, every one required, and builds the binding
 * through the private constructor. The first id with no view ends the search, and bind throws a
 * NullPointerException naming that id rather than returning a partial binding. getRoot returns the
 * ConstraintLayout that bind was given.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.sysaza.mobile.R;

public final class DialogFindReleaseAudioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout firstFrame;

  /**
   * Filled from the container_frame id, not from an id that matches this field's name.
   */
  @NonNull
  public final FrameLayout secondFrame;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final ImageView thirdIcon;

  @NonNull
  public final ImageView fourthIcon;

  @NonNull
  public final ImageView fifthIcon;

  @NonNull
  public final ImageView sixthIcon;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final SVGAImageView svgaImage;

  /**
   * titleText is filled from fans_text and messageText from subtitle_text_5, so these field names
   * do not match their ids.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  private DialogFindReleaseAudioBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout firstFrame, @NonNull FrameLayout secondFrame,
      @NonNull ImageView firstIcon, @NonNull ImageView secondIcon, @NonNull ImageView thirdIcon,
      @NonNull ImageView fourthIcon, @NonNull ImageView fifthIcon, @NonNull ImageView sixthIcon,
      @NonNull LinearLayout contentLayout, @NonNull SVGAImageView svgaImage,
      @NonNull TextView titleText, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.firstFrame = firstFrame;
    this.secondFrame = secondFrame;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.fourthIcon = fourthIcon;
    this.fifthIcon = fifthIcon;
    this.sixthIcon = sixthIcon;
    this.contentLayout = contentLayout;
    this.svgaImage = svgaImage;
    this.titleText = titleText;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFindReleaseAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the new layout's own root instead of parent,
    // and that root is what bind must search. parent, when given, still supplies layout params.
    // Attaching is done by hand below.
    View root = inflater.inflate(R.layout.dialog_find_release_audio, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFindReleaseAudioBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the error.
    int id;
    // When every lookup succeeds, control falls through to the return at the end of the block. Any
    // break skips that return and lands on the error path, with id holding the view that failed.
    missingId: {
      id = R.id.first_frame;
      // The returned view is cast to the declared type when it is assigned, so a view of another
      // class under this id throws ClassCastException instead of reaching the null check.
      FrameLayout firstFrame = ViewBindings.findChildViewById(rootView, id);
      if (firstFrame == null) {
        break missingId;
      }

      id = R.id.container_frame;
      FrameLayout secondFrame = ViewBindings.findChildViewById(rootView, id);
      if (secondFrame == null) {
        break missingId;
      }

      id = R.id.first_icon;
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.second_icon;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = R.id.third_icon;
      ImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdIcon == null) {
        break missingId;
      }

      id = R.id.fourth_icon;
      ImageView fourthIcon = ViewBindings.findChildViewById(rootView, id);
      if (fourthIcon == null) {
        break missingId;
      }

      id = R.id.fifth_icon;
      ImageView fifthIcon = ViewBindings.findChildViewById(rootView, id);
      if (fifthIcon == null) {
        break missingId;
      }

      id = R.id.sixth_icon;
      ImageView sixthIcon = ViewBindings.findChildViewById(rootView, id);
      if (sixthIcon == null) {
        break missingId;
      }

      id = R.id.content_layout_9;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.svga_image_3;
      SVGAImageView svgaImage = ViewBindings.findChildViewById(rootView, id);
      if (svgaImage == null) {
        break missingId;
      }

      id = R.id.fans_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text_5;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout; any other root class fails this cast with a
      // ClassCastException.
      return new DialogFindReleaseAudioBinding((ConstraintLayout) rootView, firstFrame, secondFrame,
          firstIcon, secondIcon, thirdIcon, fourthIcon, fifthIcon, sixthIcon, contentLayout,
          svgaImage, titleText, messageText);
    }
    // getResourceName turns the failing id into its full package:type/entry name, so a missing
    // svga_image_3 is reported with that entry name and the message points at the layout element
    // to restore.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
