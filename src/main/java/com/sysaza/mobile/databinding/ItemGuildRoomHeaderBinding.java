/*
 * Binds a ConstraintLayout header row to nine child views found by resource id and kept in public
 * final fields. inflate builds the tree from item_guild_room_header and passes the root to bind.
 * bind checks the children one by one and throws a NullPointerException naming the first id it
 * cannot find, so a built instance never holds a null view. It uses the same labeled-block pattern
 * as the other bindings in this package, and getRoot returns the root passed to bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.sysaza.mobile.R;

public final class ItemGuildRoomHeaderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RoundedImageView avatarImage;

    @NonNull
    public final ImageView badgeImage;

    /**
     * Read from footer_text, and the text fields below are likewise read from ids whose names
     * differ from the field names, such as titleText from text_view_2; check bind before renaming
     * either.
     */
    @NonNull
    public final TextView countText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView valueText;

    /**
     * Private; bind calls it only after every lookup succeeded, so each field is non-null from
     * construction on.
     */
    private ItemGuildRoomHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconImage,
            @NonNull RoundedImageView avatarImage, @NonNull ImageView badgeImage, @NonNull TextView countText,
            @NonNull TextView statusText, @NonNull TextView subtitleText, @NonNull TextView timeText,
            @NonNull TextView titleText, @NonNull TextView valueText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.avatarImage = avatarImage;
        this.badgeImage = badgeImage;
        this.countText = countText;
        this.statusText = statusText;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
        this.titleText = titleText;
        this.valueText = valueText;
    }

    /**
     * attachToRoot is always false in the inflater call, and the root is added afterwards only
     * when attachToParent is true, which needs a non-null parent.
     */
    @NonNull
    public static ItemGuildRoomHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_guild_room_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGuildRoomHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root carries no parent-derived layout params until some container
        // adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGuildRoomHeaderBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the id of the first missing one is reported.
        int id;
        // A failed lookup breaks out of this block with id still holding the id just tried. For
        // example, if badge_image is absent, the first two lookups succeed, id equals
        // R.id.badge_image, and that name appears in the exception.
        missingId: {
            id = R.id.icon_image;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.rounded_image;
            RoundedImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.badge_image;
            ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
            if (badgeImage == null) {
                break missingId;
            }

            id = R.id.footer_text;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = R.id.hint_text_2;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = R.id.name_text_5;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.description_text;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = R.id.text_view_2;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.title_text_15;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            // Reached only when all nine lookups returned views; casting rootView fixes the root's
            // type, and a non-ConstraintLayout root throws ClassCastException here.
            return new ItemGuildRoomHeaderBinding((ConstraintLayout) rootView, iconImage, avatarImage,
                    badgeImage, countText, statusText, subtitleText, timeText, titleText, valueText);
        }
        // getResourceName turns the failed int id into its package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
