/*
 * Turns an inflated act_gift_booklet layout into one object holding typed references to its views,
 * so callers don't have to look each one up by id. Either inflate overload builds the view tree
 * and passes its root to bind. bind looks up every required child in a fixed order and then calls
 * the private constructor, which stores the references in final fields. Lookup stops at the first
 * view that is not found and throws an exception naming that id. Once built, the binding only
 * hands out the views; it does not change them.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.appsflyer.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.sysaza.mobile.view.juxiao.AppToolBar;

public final class ActGiftBookletBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot. bind creates it by casting the view it is
     * given, so it is always the same object as contentLayout.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    /**
     * The same ConstraintLayout instance as rootView, since bind passes one cast reference for
     * both parameters; changing one changes the other.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final TextView countText;

    @NonNull
    public final LinearLayout contentContainer;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final AppCompatEditText editText;

    @NonNull
    public final View dividerView;

    /**
     * The four RadioButtons are looked up separately from the two RadioGroups, so a button is
     * available here even if code never goes through its group.
     */
    @NonNull
    public final RadioButton firstRadioButton;
    @NonNull
    public final RadioButton fourthRadioButton;
    /**
     * Filled from the view with id tab_group, not from an id matching the field name.
     */
    @NonNull
    public final RadioGroup radioGroup;
    @NonNull
    public final RadioGroup secondRadioGroup;
    @NonNull
    public final RadioButton secondRadioButton;
    @NonNull
    public final RadioButton thirdRadioButton;
    /**
     * Filled from the rounded_image id, which is the second view bind looks up.
     */
    @NonNull
    public final RoundedImageView roundedImage;
    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppToolBar toolBar;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final AppCompatImageView imageView;
    @NonNull
    public final AppCompatImageView secondaryImage;
    @NonNull
    public final RoundedImageView avatarImage;
    @NonNull
    public final RoundedImageView coverImage;
    @NonNull
    public final RoundedImageView thumbImage;

    @NonNull
    public final TextView priceText;

    /**
     * Only bind calls this, after every lookup has returned non-null. The parameters are in a
     * different order from the field declarations, so a new view must be added in the same
     * position here and in the call inside bind.
     */
    private ActGiftBookletBinding(
            @NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
            @NonNull AppBarLayout appBarLayout,
            @NonNull RoundedImageView roundedImage,
            @NonNull AppCompatImageView imageView,
            @NonNull androidx.constraintlayout.widget.ConstraintLayout contentLayout,
            @NonNull CoordinatorLayout coordinatorLayout,
            @NonNull AppCompatEditText editText,
            @NonNull AppCompatImageView secondaryImage,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull TextView priceText,
            @NonNull TextView countText,
            @NonNull TextView descriptionText,
            @NonNull ProgressBar progressBar,
            @NonNull RoundedImageView avatarImage,
            @NonNull RoundedImageView coverImage,
            @NonNull RoundedImageView thumbImage,
            @NonNull LinearLayout contentContainer,
            @NonNull TextView labelText,
            @NonNull TextView hintText,
            @NonNull View dividerView,
            @NonNull RadioButton firstRadioButton,
            @NonNull RadioButton secondRadioButton,
            @NonNull RadioButton thirdRadioButton,
            @NonNull RadioButton fourthRadioButton,
            @NonNull RadioGroup radioGroup,
            @NonNull RecyclerView recyclerView,
            @NonNull AppToolBar toolBar,
            @NonNull CollapsingToolbarLayout collapsingToolbar,
            @NonNull RadioGroup secondRadioGroup) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.roundedImage = roundedImage;
        this.imageView = imageView;
        this.contentLayout = contentLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.editText = editText;
        this.secondaryImage = secondaryImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.countText = countText;
        this.descriptionText = descriptionText;
        this.progressBar = progressBar;
        this.avatarImage = avatarImage;
        this.coverImage = coverImage;
        this.thumbImage = thumbImage;
        this.contentContainer = contentContainer;
        this.labelText = labelText;
        this.hintText = hintText;
        this.dividerView = dividerView;
        this.firstRadioButton = firstRadioButton;
        this.secondRadioButton = secondRadioButton;
        this.thirdRadioButton = thirdRadioButton;
        this.fourthRadioButton = fourthRadioButton;
        this.radioGroup = radioGroup;
        this.recyclerView = recyclerView;
        this.toolBar = toolBar;
        this.collapsingToolbar = collapsingToolbar;
        this.secondRadioGroup = secondRadioGroup;
    }

    /**
     * Returns the stored root unchanged, with no further lookup.
     */
    @NonNull
    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the layout's root is inflated with no parent and its own layout_
     * attributes get no LayoutParams until the caller adds it to a container.
     */
    @NonNull
    public static ActGiftBookletBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against parent so the root gets LayoutParams of the parent's type, but attaches it
     * only when attachToParent is true. parent must be non-null in that case, because addView is
     * called on it directly.
     */
    @NonNull
    public static ActGiftBookletBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here; attaching is done below with addView so that inflate
        // returns the layout's own root view, which bind needs, rather than parent.
        View root = inflater.inflate(R.layout.act_gift_booklet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after the view is attached, so a missing child throws even though the
        // view has already been added to parent.
        return bind(root);
    }

    /**
     * Works on any view whose children carry these ids, whether it came from inflate or from
     * elsewhere. Each lookup sets id first, so when a lookup returns null and the block is left,
     * id still holds the id that failed.
     */
    @NonNull
    public static ActGiftBookletBinding bind(@NonNull View view) {
        // Holds the id of the lookup in progress; the exception text after the block is built from
        // it.
        int id;
        // Leaving the block reports the id of the first view that was not found.
        missingId:
        {
            id = R.id.app_bar;
            // ViewBindings.findChildViewById searches beneath view and returns null when no view
            // has the id; the result is cast to the declared type without a check.
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(view, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.rounded_image;
            RoundedImageView roundedImage = ViewBindings.findChildViewById(view, id);
            if (roundedImage == null) {
                break missingId;
            }

            id = R.id.image_view;
            AppCompatImageView imageView = ViewBindings.findChildViewById(view, id);
            if (imageView == null) {
                break missingId;
            }

            // A ClassCastException is thrown here if view is not a ConstraintLayout. Because this
            // comes after three lookups, a missing app_bar, rounded_image or image_view is
            // reported before a wrong root type is.
            androidx.constraintlayout.widget.ConstraintLayout contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) view;

            id = R.id.coordinator;
            CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(view, id);
            if (coordinatorLayout == null) {
                break missingId;
            }

            // Looks up edit_text_2; the numeric suffix is part of the id and must match the one in
            // the layout exactly.
            id = R.id.edit_text_2;
            AppCompatEditText editText = ViewBindings.findChildViewById(view, id);
            if (editText == null) {
                break missingId;
            }

            id = R.id.secondary_image;
            AppCompatImageView secondaryImage = ViewBindings.findChildViewById(view, id);
            if (secondaryImage == null) {
                break missingId;
            }

            id = R.id.title_text_11;
            TextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.text_view2;
            TextView subtitleText = ViewBindings.findChildViewById(view, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.price_text_2;
            TextView priceText = ViewBindings.findChildViewById(view, id);
            if (priceText == null) {
                break missingId;
            }

            id = R.id.count_text_4;
            TextView countText = ViewBindings.findChildViewById(view, id);
            if (countText == null) {
                break missingId;
            }

            id = R.id.description_text;
            TextView descriptionText = ViewBindings.findChildViewById(view, id);
            if (descriptionText == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.avatar_image_4;
            RoundedImageView avatarImage = ViewBindings.findChildViewById(view, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.cover_image_6;
            RoundedImageView coverImage = ViewBindings.findChildViewById(view, id);
            if (coverImage == null) {
                break missingId;
            }

            id = R.id.thumb_image;
            RoundedImageView thumbImage = ViewBindings.findChildViewById(view, id);
            if (thumbImage == null) {
                break missingId;
            }

            id = R.id.content_container;
            LinearLayout contentContainer = ViewBindings.findChildViewById(view, id);
            if (contentContainer == null) {
                break missingId;
            }

            id = R.id.label_text;
            TextView labelText = ViewBindings.findChildViewById(view, id);
            if (labelText == null) {
                break missingId;
            }

            id = R.id.hint_text_3;
            TextView hintText = ViewBindings.findChildViewById(view, id);
            if (hintText == null) {
                break missingId;
            }

            id = R.id.divider_view_3;
            View dividerView = ViewBindings.findChildViewById(view, id);
            if (dividerView == null) {
                break missingId;
            }

            id = R.id.first_radio_button;
            RadioButton firstRadioButton = ViewBindings.findChildViewById(view, id);
            if (firstRadioButton == null) {
                break missingId;
            }

            id = R.id.second_radio_button;
            RadioButton secondRadioButton = ViewBindings.findChildViewById(view, id);
            if (secondRadioButton == null) {
                break missingId;
            }

            id = R.id.third_radio_button;
            RadioButton thirdRadioButton = ViewBindings.findChildViewById(view, id);
            if (thirdRadioButton == null) {
                break missingId;
            }

            id = R.id.fourth_radio_button;
            RadioButton fourthRadioButton = ViewBindings.findChildViewById(view, id);
            if (fourthRadioButton == null) {
                break missingId;
            }

            // The RadioGroup stored in radioGroup is found by the tab_group id.
            id = R.id.tab_group;
            RadioGroup radioGroup = ViewBindings.findChildViewById(view, id);
            if (radioGroup == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tool_bar;
            AppToolBar toolBar = ViewBindings.findChildViewById(view, id);
            if (toolBar == null) {
                break missingId;
            }

            id = R.id.collapsing_toolbar;
            CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(view, id);
            if (collapsingToolbar == null) {
                break missingId;
            }

            // Last required lookup; only after it succeeds does the method reach the return below.
            id = R.id.second_radio_group;
            RadioGroup secondRadioGroup = ViewBindings.findChildViewById(view, id);
            if (secondRadioGroup == null) {
                break missingId;
            }

            // contentLayout is passed twice, once as rootView and once as contentLayout, because
            // the root itself is the content layout.
            return new ActGiftBookletBinding(contentLayout, appBarLayout, roundedImage, imageView, contentLayout, coordinatorLayout, editText, secondaryImage, titleText, subtitleText, priceText, countText, descriptionText, progressBar, avatarImage, coverImage, thumbImage, contentContainer, labelText, hintText, dividerView, firstRadioButton, secondRadioButton, thirdRadioButton, fourthRadioButton, radioGroup, recyclerView, toolBar, collapsingToolbar, secondRadioGroup);
        }
        // getResourceName gives the full name in package:type/entry form. For example, if
        // coordinator is the first view missing, the message ends with the package name followed
        // by :id/coordinator.
        String missingId = view.getResources().getResourceName(id);
        // Thrown as a NullPointerException for every missing view, so a caller cannot tell one
        // missing id from another by exception type alone; only the message differs.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
