/*
 * Binds R.layout.layout_send_red_pkg. inflate builds the tree, and bind looks up sixteen required
 * views and keeps them with the ConstraintLayout root: a back button, seven image icons, four
 * labels, three text inputs and a title text. Callers reach the amount, count and message inputs,
 * and the other views, through the public final fields. If any lookup fails, bind throws a
 * NullPointerException that names the missing view's resource name.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysaza.mobile.R;

public final class LayoutSendRedPkgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final AppCompatImageView firstIcon;

  @NonNull
  public final AppCompatImageView secondIcon;

  /**
   * Read from top_tips. Unlike the other icons, bind finds it after countInput.
   */
  @NonNull
  public final AppCompatImageView sixthIcon;

  @NonNull
  public final AppCompatImageView thirdIcon;

  @NonNull
  public final AppCompatImageView fourthIcon;

  @NonNull
  public final AppCompatImageView fifthIcon;

  @NonNull
  public final AppCompatImageView seventhIcon;

  @NonNull
  public final AppCompatTextView fourthLabel;

  @NonNull
  public final AppCompatTextView firstLabel;

  @NonNull
  public final EditText messageInput;

  @NonNull
  public final AppCompatTextView secondLabel;

  @NonNull
  public final AppCompatTextView thirdLabel;

  @NonNull
  public final EditText amountInput;

  /**
   * A plain TextView looked up under bottom_tips, the second lookup in bind.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final EditText countInput;

  /**
   * Only bind calls this. The parameters follow the field order, not the lookup order in bind, so
   * a new view has to be placed in the right position in both.
   */
  private LayoutSendRedPkgBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backButton, @NonNull AppCompatImageView firstIcon,
      @NonNull AppCompatImageView secondIcon, @NonNull AppCompatImageView sixthIcon,
      @NonNull AppCompatImageView thirdIcon, @NonNull AppCompatImageView fourthIcon,
      @NonNull AppCompatImageView fifthIcon, @NonNull AppCompatImageView seventhIcon,
      @NonNull AppCompatTextView fourthLabel, @NonNull AppCompatTextView firstLabel,
      @NonNull EditText messageInput, @NonNull AppCompatTextView secondLabel,
      @NonNull AppCompatTextView thirdLabel, @NonNull EditText amountInput,
      @NonNull TextView titleText, @NonNull EditText countInput) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.sixthIcon = sixthIcon;
    this.thirdIcon = thirdIcon;
    this.fourthIcon = fourthIcon;
    this.fifthIcon = fifthIcon;
    this.seventhIcon = seventhIcon;
    this.fourthLabel = fourthLabel;
    this.firstLabel = firstLabel;
    this.messageInput = messageInput;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.amountInput = amountInput;
    this.titleText = titleText;
    this.countInput = countInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSendRedPkgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false. The root is added by hand only when attachToParent is true, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_send_red_pkg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSendRedPkgBinding bind(@NonNull View rootView) {
    int id;
    // Sixteen lookups run in a fixed order from back_button to fourth_label_2. id is set before
    // each one, so a break leaves it on the first missing view.
    missingId: {
      id = R.id.back_button;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bottom_tips;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.amount_input;
      // The three inputs are typed as plain EditText, so any EditText subclass under these ids
      // satisfies the lookups.
      EditText amountInput = ViewBindings.findChildViewById(rootView, id);
      if (amountInput == null) {
        break missingId;
      }

      id = R.id.message_input;
      EditText messageInput = ViewBindings.findChildViewById(rootView, id);
      if (messageInput == null) {
        break missingId;
      }

      id = R.id.first_icon_2;
      // firstIcon through fifthIcon are found in this order under first_icon_2, cover_image_3,
      // level_image, fourth_icon_2 and fifth_icon_2.
      AppCompatImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.cover_image_3;
      AppCompatImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = R.id.level_image;
      AppCompatImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdIcon == null) {
        break missingId;
      }

      id = R.id.fourth_icon_2;
      AppCompatImageView fourthIcon = ViewBindings.findChildViewById(rootView, id);
      if (fourthIcon == null) {
        break missingId;
      }

      id = R.id.fifth_icon_2;
      AppCompatImageView fifthIcon = ViewBindings.findChildViewById(rootView, id);
      if (fifthIcon == null) {
        break missingId;
      }

      id = R.id.count;
      EditText countInput = ViewBindings.findChildViewById(rootView, id);
      if (countInput == null) {
        break missingId;
      }

      id = R.id.top_tips;
      AppCompatImageView sixthIcon = ViewBindings.findChildViewById(rootView, id);
      if (sixthIcon == null) {
        break missingId;
      }

      id = R.id.seventh_icon;
      AppCompatImageView seventhIcon = ViewBindings.findChildViewById(rootView, id);
      if (seventhIcon == null) {
        break missingId;
      }

      // The four labels are typed AppCompatTextView. The view under each id must be that class or
      // a subclass, or the assignment from the generic lookup throws ClassCastException.
      id = R.id.first_label_2;
      AppCompatTextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = R.id.second_label_2;
      AppCompatTextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = R.id.third_label_2;
      AppCompatTextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = R.id.fourth_label_2;
      AppCompatTextView fourthLabel = ViewBindings.findChildViewById(rootView, id);
      if (fourthLabel == null) {
        break missingId;
      }

      // All sixteen lookups succeeded; the cast then requires the layout root to be a
      // ConstraintLayout.
      return new LayoutSendRedPkgBinding((ConstraintLayout) rootView, backButton, firstIcon,
          secondIcon, sixthIcon, thirdIcon, fourthIcon, fifthIcon, seventhIcon, fourthLabel,
          firstLabel, messageInput, secondLabel, thirdLabel, amountInput, titleText, countInput);
    }
    // Only reached by a break; getResourceName turns the id of the failing step into the message
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
