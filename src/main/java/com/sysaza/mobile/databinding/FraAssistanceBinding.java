/*
 * Binds fra_assistance, a ConstraintLayout root holding twelve ImageViews, three TextViews and a
 * RecyclerView. inflate builds the tree detached, adds it to parent when attachToParent is set,
 * then calls bind. bind casts the root first, then runs sixteen child lookups in sequence inside a
 * labeled block. The first null breaks out, and the code after the block throws a
 * NullPointerException naming that ID. The root is stored both as the private root returned by
 * getRoot and as the public layout field.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sysaza.mobile.R;

public final class FraAssistanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageView eighthImage;

  @NonNull
  public final ImageView eleventhImage;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ImageView ninthImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final ImageView seventhImage;

  @NonNull
  public final ImageView sixthImage;

  @NonNull
  public final ImageView tenthImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final ImageView twelfthImage;

  @NonNull
  public final ImageView fourthImage;

  @NonNull
  public final ImageView fifthImage;

  /**
   * Parameter order follows the field declarations, not the lookup order in bind; twelve of the
   * eighteen parameters are ImageView, so a swapped pair compiles silently and the call in bind
   * must line up by name.
   */
  private FraAssistanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull ImageView eighthImage,
      @NonNull ImageView eleventhImage, @NonNull ImageView firstImage, @NonNull TextView firstText,
      @NonNull RecyclerView list, @NonNull ImageView ninthImage, @NonNull ImageView secondImage,
      @NonNull TextView secondText, @NonNull ImageView seventhImage, @NonNull ImageView sixthImage,
      @NonNull ImageView tenthImage, @NonNull ImageView thirdImage, @NonNull TextView thirdText,
      @NonNull ImageView twelfthImage, @NonNull ImageView fourthImage,
      @NonNull ImageView fifthImage) {
    this.rootView = rootView;
    this.layout = layout;
    this.eighthImage = eighthImage;
    this.eleventhImage = eleventhImage;
    this.firstImage = firstImage;
    this.firstText = firstText;
    this.list = list;
    this.ninthImage = ninthImage;
    this.secondImage = secondImage;
    this.secondText = secondText;
    this.seventhImage = seventhImage;
    this.sixthImage = sixthImage;
    this.tenthImage = tenthImage;
    this.thirdImage = thirdImage;
    this.thirdText = thirdText;
    this.twelfthImage = twelfthImage;
    this.fourthImage = fourthImage;
    this.fifthImage = fifthImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FraAssistanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fra_assistance, parent, false);
    if (attachToParent) {
      // parent may be null only while attachToParent is false; otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FraAssistanceBinding bind(@NonNull View rootView) {
    // id holds the lookup in progress so a missing view can be named in the exception.
    int id;
    missingId: {
      // The cast sits inside the block but before any lookup, so a root of another type throws
      // ClassCastException before a missing child could be reported.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      // Lookups run in ascending ID order and end at the first miss. If R.id.fifth_image_4 and
      // R.id.eleventh_image are both absent, only R.id.fifth_image_4 is named.
      id = R.id.first_image_4;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.rl_user_bg;
      // secondImage is read from R.id.rl_user_bg; the assignment forces the ImageView type, so
      // another view class under that ID raises ClassCastException.
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.third_image_3;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = R.id.fourth_image_3;
      ImageView fourthImage = ViewBindings.findChildViewById(rootView, id);
      if (fourthImage == null) {
        break missingId;
      }

      id = R.id.fifth_image_4;
      ImageView fifthImage = ViewBindings.findChildViewById(rootView, id);
      if (fifthImage == null) {
        break missingId;
      }

      id = R.id.sixth_image_2;
      ImageView sixthImage = ViewBindings.findChildViewById(rootView, id);
      if (sixthImage == null) {
        break missingId;
      }

      id = R.id.seventh_image;
      ImageView seventhImage = ViewBindings.findChildViewById(rootView, id);
      if (seventhImage == null) {
        break missingId;
      }

      id = R.id.eighth_image;
      ImageView eighthImage = ViewBindings.findChildViewById(rootView, id);
      if (eighthImage == null) {
        break missingId;
      }

      id = R.id.ninth_image;
      ImageView ninthImage = ViewBindings.findChildViewById(rootView, id);
      if (ninthImage == null) {
        break missingId;
      }

      // The RecyclerView lookup falls between the ninth and tenth images; a missing
      // R.id.recycler_view_5 stops bind before tenthImage and the three texts are searched.
      id = R.id.recycler_view_5;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.tenth_image;
      ImageView tenthImage = ViewBindings.findChildViewById(rootView, id);
      if (tenthImage == null) {
        break missingId;
      }

      id = R.id.first_text_3;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.second_text_6;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.third_text_3;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.eleventh_image;
      ImageView eleventhImage = ViewBindings.findChildViewById(rootView, id);
      if (eleventhImage == null) {
        break missingId;
      }

      id = R.id.icon_last;
      // twelfthImage comes from R.id.icon_last, the final lookup; reaching the return means all
      // sixteen children were found.
      ImageView twelfthImage = ViewBindings.findChildViewById(rootView, id);
      if (twelfthImage == null) {
        break missingId;
      }

      // layout is passed twice, as rootView and as the layout field, so getRoot() and layout are
      // the same object; the arguments follow constructor order, not the lookup order above.
      return new FraAssistanceBinding(layout, layout, eighthImage,
          eleventhImage, firstImage, firstText, list, ninthImage, secondImage, secondText,
          seventhImage, sixthImage, tenthImage, thirdImage, thirdText, twelfthImage, fourthImage,
          fifthImage);
    }
    // For a miss at R.id.tenth_image, id still holds that constant here, and the message reads
    // Missing required view with ID: followed by a name ending in id/tenth_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
