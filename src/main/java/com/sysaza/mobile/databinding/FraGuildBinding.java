/*
 * Binds the fra_guild layout: a LinearLayout root holding an app toolbar, two images, a member
 * RecyclerView and two text views. inflate builds the tree detached and hands its root to bind.
 * bind checks each required child by ID in order and constructs the binding only when all are
 * present. Otherwise it throws a NullPointerException naming the first missing ID.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.sysaza.mobile.R;
import com.sysaza.mobile.view.juxiao.AppToolBar;

public final class FraGuildBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final RoundedImageView roundedImage;

    /**
     * The root view itself, not a looked-up child, so it never takes part in the missing-ID check.
     */
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final AppToolBar toolBar;

    /**
     * Filled from the ID badge_image, whose name differs from the field's.
     */
    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final RecyclerView memberList;

    /**
     * titleText and subtitleText come from title_text_13 and title_text_15 in that order.
     */
    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    private FraGuildBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconImage,
            @NonNull RoundedImageView roundedImage, @NonNull LinearLayout contentLayout,
            @NonNull AppToolBar toolBar, @NonNull ImageView closeImage,
            @NonNull RecyclerView memberList, @NonNull TextView titleText,
            @NonNull TextView subtitleText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.roundedImage = roundedImage;
        this.contentLayout = contentLayout;
        this.toolBar = toolBar;
        this.closeImage = closeImage;
        this.memberList = memberList;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FraGuildBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching, so the returned view is the layout root rather than the parent,
     * then adds it to the parent only when asked. attachToParent true with a null parent fails at
     * addView.
     */
    @NonNull
    public static FraGuildBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fra_guild, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FraGuildBinding bind(@NonNull View rootView) {
        // Tracks the lookup in progress, so the message after the block names the first view that
        // was not found.
        int id;
        missingId: {
            id = R.id.icon_image;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.rounded_image;
            RoundedImageView roundedImage = ViewBindings.findChildViewById(rootView, id);
            if (roundedImage == null) {
                break missingId;
            }

            // Cast of the root with no null check. A root that is not a LinearLayout throws
            // ClassCastException here, after icon_image and rounded_image have already been found.
            LinearLayout contentLayout = (LinearLayout) rootView;

            // The view with ID toolbar in this layout must be an AppToolBar, since the generic
            // lookup result is cast to the local type.
            id = R.id.toolbar;
            AppToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }

            id = R.id.badge_image;
            ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
            if (closeImage == null) {
                break missingId;
            }

            id = R.id.member_list_2;
            RecyclerView memberList = ViewBindings.findChildViewById(rootView, id);
            if (memberList == null) {
                break missingId;
            }

            id = R.id.title_text_13;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.title_text_15;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            return new FraGuildBinding((LinearLayout) rootView, iconImage, roundedImage,
                    contentLayout, toolBar, closeImage, memberList, titleText, subtitleText);
        }
        // Reached only by a break. getResourceName converts the stored ID into its full resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
