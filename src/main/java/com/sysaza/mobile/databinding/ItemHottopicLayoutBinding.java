/*
 * Binds a LinearLayout row from item_hottopic_layout to its child views, one of which is wrapped
 * in a nested ItemHomeLiveRoomHotBinding. inflate builds the tree and hands the root to bind. bind
 * looks the children up in order, and a missing one stops it with a NullPointerException naming
 * its id. The nested binding is built inside the same pass, so its own missing children also abort
 * this bind. contentLayout is the root itself, not a separate child.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.appsflyer.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemHottopicLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RoundedImageView coverImage;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ConstraintLayout infoLayout;

    /**
     * A nested binding over the view found at hot_room_container, giving typed access to that
     * included item's views.
     */
    @NonNull
    public final ItemHomeLiveRoomHotBinding liveRoomItem;

    @NonNull
    public final TextView countText;

    /**
     * Found under sixth_image and typed as plain View, so any widget class with that id passes the
     * lookup.
     */
    @NonNull
    public final View dividerView;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    private ItemHottopicLayoutBinding(@NonNull LinearLayout rootView, @NonNull RoundedImageView coverImage,
            @NonNull LinearLayout contentLayout, @NonNull ConstraintLayout infoLayout,
            @NonNull ItemHomeLiveRoomHotBinding liveRoomItem, @NonNull TextView countText,
            @NonNull TextView subtitleText, @NonNull TextView titleText, @NonNull View dividerView) {
        this.rootView = rootView;
        this.coverImage = coverImage;
        this.contentLayout = contentLayout;
        this.infoLayout = infoLayout;
        this.liveRoomItem = liveRoomItem;
        this.countText = countText;
        this.dividerView = dividerView;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    /**
     * The root is added to parent only when attachToParent is true, which needs a non-null parent;
     * there is no single-argument inflate variant here.
     */
    @NonNull
    public static ItemHottopicLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_hottopic_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHottopicLayoutBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the id of the first missing one is reported.
        int id;
        missingId: {
            id = R.id.avatar_image;
            RoundedImageView coverImage = ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }

            // The root doubles as contentLayout without a lookup, and the cast throws
            // ClassCastException if the root is not a LinearLayout.
            LinearLayout contentLayout = (LinearLayout) rootView;

            id = R.id.layout;
            ConstraintLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
            if (infoLayout == null) {
                break missingId;
            }

            id = R.id.hot_room_container;
            // Only the container's presence is checked here. The nested bind below then checks
            // that the container has cover_image_4, live_icon, tag_icon and title_text_17 and that
            // it is a ConstraintLayout.
            View liveRoomItemView = ViewBindings.findChildViewById(rootView, id);
            if (liveRoomItemView == null) {
                break missingId;
            }
            // A failure inside this call throws from the nested bind, so the message names the
            // missing child of the container, not hot_room_container.
            ItemHomeLiveRoomHotBinding liveRoomItem = ItemHomeLiveRoomHotBinding.bind(liveRoomItemView);

            id = R.id.text_first;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = R.id.count_text_5;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.title_text_22;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.sixth_image;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            // Reached only after every lookup and the nested bind succeeded; arguments follow the
            // constructor order, in which dividerView comes last.
            return new ItemHottopicLayoutBinding((LinearLayout) rootView, coverImage, contentLayout,
                    infoLayout, liveRoomItem, countText, subtitleText, titleText, dividerView);
        }
        // id still holds the last id assigned before the break, and getResourceName gives its
        // readable name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
