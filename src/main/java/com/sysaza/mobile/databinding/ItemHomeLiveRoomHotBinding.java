/*
 * Binds an existing ConstraintLayout tree to three images and a title found by id, and has no
 * inflate method. ItemHottopicLayoutBinding's bind calls this on its hot_room_container view.
 * contentLayout and rootView refer to the same root object.
 */
package com.sysaza.mobile.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sysaza.mobile.R;

public final class ItemHomeLiveRoomHotBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Not a separate child: bind assigns the root itself here, so changes through contentLayout
     * affect the whole item.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final ImageView liveIcon;

    @NonNull
    public final ImageView tagIcon;

    @NonNull
    public final TextView titleText;

    private ItemHomeLiveRoomHotBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView coverImage,
            @NonNull ImageView liveIcon, @NonNull ImageView tagIcon, @NonNull ConstraintLayout contentLayout,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.coverImage = coverImage;
        this.liveIcon = liveIcon;
        this.tagIcon = tagIcon;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
    }

    /**
     * Any missing child ends in a NullPointerException naming its id, which propagates out of an
     * enclosing binding's bind unchanged.
     */
    @NonNull
    public static ItemHomeLiveRoomHotBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the id of the first missing one is reported.
        int id;
        missingId: {
            id = R.id.cover_image_4;
            ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }

            id = R.id.live_icon;
            ImageView liveIcon = ViewBindings.findChildViewById(rootView, id);
            if (liveIcon == null) {
                break missingId;
            }

            id = R.id.tag_icon;
            ImageView tagIcon = ViewBindings.findChildViewById(rootView, id);
            if (tagIcon == null) {
                break missingId;
            }

            // No lookup happens here, so id keeps the tag_icon value until the title lookup. A
            // root that is not a ConstraintLayout throws ClassCastException at this cast.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = R.id.title_text_17;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new ItemHomeLiveRoomHotBinding((ConstraintLayout) rootView, coverImage, liveIcon,
                    tagIcon, contentLayout, titleText);
        }
        // getResourceName turns the id of the failed lookup into its package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
