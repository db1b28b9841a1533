/*
 * Holds typed references to the views of the fra_dynamic_post layout so callers can reach them
 * without repeated lookups. Either inflate overload builds the view tree and hands its top view to
 * bind. bind looks up each required child by ID in a fixed order and calls the private constructor
 * only after every lookup has succeeded. The first ID that cannot be found stops the lookups and
 * becomes a NullPointerException naming that resource. All fields are final, so a binding always
 * describes the tree it was built from, and a new tree needs a new binding.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.luck.picture.lib.R;
import com.sysaza.mobile.view.at_user_helper.SelectionEditText;

/**
 * Meets the ViewBinding contract by returning from getRoot the top ConstraintLayout of the
 * inflated layout.
 */
public final class FraDynamicPostBinding implements ViewBinding {
    /**
     * The layout's top view, cast to ConstraintLayout in bind. The public contentRoot field refers
     * to the same object.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView headerText;

    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * Typed as the app's SelectionEditText. The view with ID edit_input must therefore be that
     * class or a subclass, or the assignment in bind fails with a ClassCastException.
     */
    @NonNull
    public final SelectionEditText editInput;

    @NonNull
    public final FrameLayout frameContainer;

    /**
     * Filled from the ID count_text_3, whose name differs from the field's.
     */
    @NonNull
    public final TextView countText;

    /**
     * The nine toolIcon fields map to IDs whose names do not follow their numbers. toolIcon2 uses
     * icon_one, toolIcon3 icon_third, toolIcon4 background_image and toolIcon7 icon_four. The
     * other five use tool_iconN.
     */
    @NonNull
    public final AppCompatImageView toolIcon1;

    @NonNull
    public final AppCompatImageView toolIcon2;

    @NonNull
    public final AppCompatImageView toolIcon3;

    @NonNull
    public final AppCompatImageView toolIcon4;

    @NonNull
    public final AppCompatImageView toolIcon5;

    @NonNull
    public final AppCompatImageView toolIcon6;

    @NonNull
    public final AppCompatImageView toolIcon7;

    @NonNull
    public final AppCompatImageView toolIcon8;

    @NonNull
    public final AppCompatImageView toolIcon9;

    @NonNull
    public final LinearLayout listContainer;

    @NonNull
    public final RecyclerView recyclerList;

    /**
     * Same object as the private rootView field. bind assigns it by casting the root rather than
     * by an ID lookup, so it can never trigger the missing-view exception.
     */
    @NonNull
    public final ConstraintLayout contentRoot;

    /**
     * nameText, timeText and bodyText are filled from fans_text, label and cancel_text in that
     * order. Renaming a field does not change which view it gets.
     */
    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView bodyText;

    /**
     * Both dividers are typed as plain View, so any view class carrying divider_top or
     * divider_bottom is accepted.
     */
    @NonNull
    public final View dividerTop;

    @NonNull
    public final View dividerBottom;

    @NonNull
    public final ConstraintLayout bottomBar;

    /**
     * This field and every one after it is looked up through the fully written
     * com.sysaza.mobile.R. The earlier IDs and the layout resource come from the imported R class
     * instead.
     */
    @NonNull
    public final android.widget.ImageView ivBack;

    @NonNull
    public final android.widget.ImageView ivPicture;

    @NonNull
    public final android.widget.TextView btRelease;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clTitle;

    @NonNull
    public final android.widget.ImageView ivTitleCancel;

    @NonNull
    public final android.widget.ImageView ivAudio;

    @NonNull
    public final android.widget.ImageView ivCancel;

    @NonNull
    public final android.widget.ImageView ivRefresh;

    @NonNull
    public final android.widget.ImageView ivPlayVoice;

    @NonNull
    public final android.widget.ImageView ivAit;

    @NonNull
    public final android.widget.RelativeLayout rlBoot;

    @NonNull
    public final android.widget.ImageView ivAudioNomal;

    /**
     * Private, so instances only come from bind, which has already checked every argument for
     * null. It only stores the references. Adding a view means changing the fields, this parameter
     * list and the constructor call at the end of bind together.
     */
    private FraDynamicPostBinding(@NonNull ConstraintLayout rootView, @NonNull TextView headerText,
            @NonNull RelativeLayout headerLayout, @NonNull ConstraintLayout contentLayout,
            @NonNull SelectionEditText editInput, @NonNull FrameLayout frameContainer,
            @NonNull TextView countText, @NonNull AppCompatImageView toolIcon1,
            @NonNull AppCompatImageView toolIcon2, @NonNull AppCompatImageView toolIcon3,
            @NonNull AppCompatImageView toolIcon4, @NonNull AppCompatImageView toolIcon5,
            @NonNull AppCompatImageView toolIcon6, @NonNull AppCompatImageView toolIcon7,
            @NonNull AppCompatImageView toolIcon8, @NonNull AppCompatImageView toolIcon9,
            @NonNull LinearLayout listContainer, @NonNull RecyclerView recyclerList,
            @NonNull ConstraintLayout contentRoot, @NonNull TextView nameText,
            @NonNull TextView timeText, @NonNull TextView bodyText, @NonNull View dividerTop,
            @NonNull View dividerBottom, @NonNull ConstraintLayout bottomBar, @NonNull android.widget.ImageView ivBack, @NonNull android.widget.ImageView ivPicture, @NonNull android.widget.TextView btRelease, @NonNull androidx.constraintlayout.widget.ConstraintLayout clTitle, @NonNull android.widget.ImageView ivTitleCancel, @NonNull android.widget.ImageView ivAudio, @NonNull android.widget.ImageView ivCancel, @NonNull android.widget.ImageView ivRefresh, @NonNull android.widget.ImageView ivPlayVoice, @NonNull android.widget.ImageView ivAit, @NonNull android.widget.RelativeLayout rlBoot, @NonNull android.widget.ImageView ivAudioNomal) {
        this.rootView = rootView;
        this.headerText = headerText;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.editInput = editInput;
        this.frameContainer = frameContainer;
        this.countText = countText;
        this.toolIcon1 = toolIcon1;
        this.toolIcon2 = toolIcon2;
        this.toolIcon3 = toolIcon3;
        this.toolIcon4 = toolIcon4;
        this.toolIcon5 = toolIcon5;
        this.toolIcon6 = toolIcon6;
        this.toolIcon7 = toolIcon7;
        this.toolIcon8 = toolIcon8;
        this.toolIcon9 = toolIcon9;
        this.listContainer = listContainer;
        this.recyclerList = recyclerList;
        this.contentRoot = contentRoot;
        this.nameText = nameText;
        this.timeText = timeText;
        this.bodyText = bodyText;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.bottomBar = bottomBar;
        this.ivBack = ivBack;
        this.ivPicture = ivPicture;
        this.btRelease = btRelease;
        this.clTitle = clTitle;
        this.ivTitleCancel = ivTitleCancel;
        this.ivAudio = ivAudio;
        this.ivCancel = ivCancel;
        this.ivRefresh = ivRefresh;
        this.ivPlayVoice = ivPlayVoice;
        this.ivAit = ivAit;
        this.rlBoot = rlBoot;
        this.ivAudioNomal = ivAudioNomal;
    }

    /**
     * Returns the exact view instance that bind received, which is also contentRoot.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so nothing is attached and the root's layout_ attributes have no
     * container to turn them into LayoutParams. The caller must add getRoot to a container.
     */
    @NonNull
    public static FraDynamicPostBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent goes to the inflater only so it can build matching LayoutParams, and attach is
     * always false. With attach true, LayoutInflater would return the parent instead of the
     * inflated root that bind needs. When attachToParent is true the parent must be non-null,
     * because addView is called on it directly. The view is added before bind runs, so a missing
     * ID still throws after the view is already in the parent.
     */
    @NonNull
    public static FraDynamicPostBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fra_dynamic_post, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FraDynamicPostBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break out of the block it still names the view that
        // was not found.
        int id;
        // Labeled block used as a jump target. Every break lands at the throw below, and the only
        // normal exit is the return inside.
        missingId: {
            id = R.id.header_text;
            // ViewBindings.findChildViewById searches the views under rootView and returns null
            // when none carries the ID. The result is cast to the declared local type.
            TextView headerText = ViewBindings.findChildViewById(rootView, id);
            if (headerText == null) {
                break missingId;
            }

            id = R.id.header_layout;
            RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            // contentLayout is found under the ID constraint.
            id = R.id.constraint;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.edit_input;
            SelectionEditText editInput = ViewBindings.findChildViewById(rootView, id);
            if (editInput == null) {
                break missingId;
            }

            id = R.id.frame_container;
            FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
            if (frameContainer == null) {
                break missingId;
            }

            id = R.id.count_text_3;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = R.id.tool_icon1;
            AppCompatImageView toolIcon1 = ViewBindings.findChildViewById(rootView, id);
            if (toolIcon1 == null) {
                break missingId;
            }

            id = R.id.icon_one;
            AppCompatImageView toolIcon2 = ViewBindings.findChildViewById(rootView, id);
            if (toolIcon2 == null) {
                break missingId;
            }

            id = R.id.icon_third;
            AppCompatImageView toolIcon3 = ViewBindings.findChildViewById(rootView, id);
            if (toolIcon3 == null) {
                break missingId;
            }

            id = R.id.background_image;
            AppCompatImageView toolIcon4 = ViewBindings.findChildViewById(rootView, id);
            if (toolIcon4 == null) {
                break missingId;
            }

            id = R.id.tool_icon5;
            AppCompatImageView toolIcon5 = ViewBindings.findChildViewById(rootView, id);
            if (toolIcon5 == null) {
                break missingId;
            }

            id = R.id.tool_icon6;
            AppCompatImageView toolIcon6 = ViewBindings.findChildViewById(rootView, id);
            if (toolIcon6 == null) {
                break missingId;
            }

            id = R.id.icon_four;
            AppCompatImageView toolIcon7 = ViewBindings.findChildViewById(rootView, id);
            if (toolIcon7 == null) {
                break missingId;
            }

            id = R.id.tool_icon8;
            AppCompatImageView toolIcon8 = ViewBindings.findChildViewById(rootView, id);
            if (toolIcon8 == null) {
                break missingId;
            }

            id = R.id.tool_icon9;
            AppCompatImageView toolIcon9 = ViewBindings.findChildViewById(rootView, id);
            if (toolIcon9 == null) {
                break missingId;
            }

            id = R.id.list_container;
            LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
            if (listContainer == null) {
                break missingId;
            }

            id = R.id.recycler_list;
            RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
            if (recyclerList == null) {
                break missingId;
            }

            // Cast of the root with no lookup and no null check. A root that is not a
            // ConstraintLayout throws ClassCastException here, after the lookups above have
            // already run, and the lookups below are never reached.
            ConstraintLayout contentRoot = (ConstraintLayout) rootView;

            id = R.id.fans_text;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.label;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = R.id.cancel_text;
            TextView bodyText = ViewBindings.findChildViewById(rootView, id);
            if (bodyText == null) {
                break missingId;
            }

            id = R.id.divider_top;
            View dividerTop = ViewBindings.findChildViewById(rootView, id);
            if (dividerTop == null) {
                break missingId;
            }

            id = R.id.divider_bottom;
            View dividerBottom = ViewBindings.findChildViewById(rootView, id);
            if (dividerBottom == null) {
                break missingId;
            }

            // bottomBar must be a ConstraintLayout in the layout, for the same cast reason as
            // every other typed lookup.
            id = R.id.bottom_bar;
            ConstraintLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomBar == null) {
                break missingId;
            }

            id = com.sysaza.mobile.R.id.ivBack;
            android.widget.ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = com.sysaza.mobile.R.id.ivPicture;
            android.widget.ImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
            if (ivPicture == null) {
                break missingId;
            }

            id = com.sysaza.mobile.R.id.btRelease;
            android.widget.TextView btRelease = ViewBindings.findChildViewById(rootView, id);
            if (btRelease == null) {
                break missingId;
            }

            id = com.sysaza.mobile.R.id.clTitle;
            androidx.constraintlayout.widget.ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
            if (clTitle == null) {
                break missingId;
            }

            id = com.sysaza.mobile.R.id.ivTitleCancel;
            android.widget.ImageView ivTitleCancel = ViewBindings.findChildViewById(rootView, id);
            if (ivTitleCancel == null) {
                break missingId;
            }

            id = com.sysaza.mobile.R.id.ivAudio;
            android.widget.ImageView ivAudio = ViewBindings.findChildViewById(rootView, id);
            if (ivAudio == null) {
                break missingId;
            }

            id = com.sysaza.mobile.R.id.ivCancel;
            android.widget.ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
            if (ivCancel == null) {
                break missingId;
            }

            id = com.sysaza.mobile.R.id.ivRefresh;
            android.widget.ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
            if (ivRefresh == null) {
                break missingId;
            }

            id = com.sysaza.mobile.R.id.ivPlayVoice;
            android.widget.ImageView ivPlayVoice = ViewBindings.findChildViewById(rootView, id);
            if (ivPlayVoice == null) {
                break missingId;
            }

            id = com.sysaza.mobile.R.id.ivAit;
            android.widget.ImageView ivAit = ViewBindings.findChildViewById(rootView, id);
            if (ivAit == null) {
                break missingId;
            }

            id = com.sysaza.mobile.R.id.rlBoot;
            android.widget.RelativeLayout rlBoot = ViewBindings.findChildViewById(rootView, id);
            if (rlBoot == null) {
                break missingId;
            }

            id = com.sysaza.mobile.R.id.ivAudioNomal;
            android.widget.ImageView ivAudioNomal = ViewBindings.findChildViewById(rootView, id);
            if (ivAudioNomal == null) {
                break missingId;
            }

            // Reached only when every lookup above returned non-null. The root is cast again for
            // the private field, so rootView and contentRoot end up as the same object.
            return new FraDynamicPostBinding((ConstraintLayout) rootView, headerText, headerLayout,
                    contentLayout, editInput, frameContainer, countText, toolIcon1, toolIcon2,
                    toolIcon3, toolIcon4, toolIcon5, toolIcon6, toolIcon7, toolIcon8, toolIcon9,
                    listContainer, recyclerList, contentRoot, nameText, timeText, bodyText,
                    dividerTop, dividerBottom, bottomBar, ivBack, ivPicture, btRelease, clTitle, ivTitleCancel, ivAudio, ivCancel, ivRefresh, ivPlayVoice, ivAit, rlBoot, ivAudioNomal);
        }
        // Reached only through a break. getResourceName turns the stored numeric ID into its
        // package:type/entry form, so a missing edit_input yields a message ending in
        // id/edit_input.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning a partial binding, so no caller ever receives a binding with
        // a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
