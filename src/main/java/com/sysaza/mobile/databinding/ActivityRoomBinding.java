/*
 * Binds the room screen layout, R.layout.activity_room, whose root is a ConstraintLayout. The
 * inflate overloads inflate the layout and hand its root to bind. bind finds thirteen child views
 * in a fixed order and fails on the first missing one, then casts the root for the remaining
 * field. Field names often differ from the ids they are read from: contentLayout comes from
 * header_layout, closeIcon from icon_third, settingsIcon from icon_fourth and nameText from
 * iv_chat, while headerLayout is the root view itself. Anyone renaming ids in the layout must
 * update these lookups.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.luck.picture.lib.widget.MarqueeTextView;
import com.sysaza.mobile.R;
import com.sysaza.mobile.ui.room.main.widget.RoomViewPager;

public final class ActivityRoomBinding implements ViewBinding {
    /**
     * Root of the bound layout; the same object is also stored in headerLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Read from R.id.header_layout, not from an id named after content.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final AppCompatImageView closeIcon;

    @NonNull
    public final AppCompatImageView settingsIcon;

    @NonNull
    public final AppCompatImageView shareIcon;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final AppCompatImageView avatarIcon;

    /**
     * Not looked up by id: bind stores the root view here, so it equals getRoot.
     */
    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final MarqueeTextView marqueeText;

    @NonNull
    public final RecyclerView micList;

    @NonNull
    public final ShapeTextView actionButton;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView noticeText;

    @NonNull
    public final View divider;

    @NonNull
    public final RoomViewPager viewPager;

    /**
     * Private so that only bind creates instances, after every lookup has returned a view.
     */
    private ActivityRoomBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout contentLayout,
            @NonNull AppCompatImageView closeIcon,
            @NonNull AppCompatImageView settingsIcon,
            @NonNull AppCompatImageView shareIcon,
            @NonNull TextView nameText,
            @NonNull AppCompatImageView avatarIcon,
            @NonNull ConstraintLayout headerLayout,
            @NonNull MarqueeTextView marqueeText,
            @NonNull RecyclerView micList,
            @NonNull ShapeTextView actionButton,
            @NonNull TextView countText,
            @NonNull TextView noticeText,
            @NonNull View divider,
            @NonNull RoomViewPager viewPager) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.closeIcon = closeIcon;
        this.settingsIcon = settingsIcon;
        this.shareIcon = shareIcon;
        this.nameText = nameText;
        this.avatarIcon = avatarIcon;
        this.headerLayout = headerLayout;
        this.marqueeText = marqueeText;
        this.micList = micList;
        this.actionButton = actionButton;
        this.countText = countText;
        this.noticeText = noticeText;
        this.divider = divider;
        this.viewPager = viewPager;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRoomBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToRoot false so the returned view is the layout root; when
        // attachToParent is true the parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.activity_room, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRoomBinding bind(@NonNull View rootView) {
        // Kept outside the labelled block so the error path after a break can name the missing
        // view.
        int id;
        missingId: {
            // Lookups run in this order and the first null breaks out; if, say, mic_list is
            // missing, all views before it were found, id holds R.id.mic_list, and the message
            // carries its resource name.
            id = R.id.header_layout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            // The ids icon_third and icon_fourth back the close and settings icons; the field
            // names do not follow the ids.
            id = R.id.icon_third;
            AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.id.icon_fourth;
            AppCompatImageView settingsIcon = ViewBindings.findChildViewById(rootView, id);
            if (settingsIcon == null) {
                break missingId;
            }

            id = R.id.share_icon;
            AppCompatImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
            if (shareIcon == null) {
                break missingId;
            }

            id = R.id.iv_chat;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.avatar_icon;
            AppCompatImageView avatarIcon = ViewBindings.findChildViewById(rootView, id);
            if (avatarIcon == null) {
                break missingId;
            }

            // A cast rather than a lookup, since the root is not among its own descendants; it
            // throws ClassCastException if the root is not a ConstraintLayout.
            ConstraintLayout headerLayout = (ConstraintLayout) rootView;

            id = R.id.marquee_text;
            MarqueeTextView marqueeText = ViewBindings.findChildViewById(rootView, id);
            if (marqueeText == null) {
                break missingId;
            }

            id = R.id.mic_list;
            RecyclerView micList = ViewBindings.findChildViewById(rootView, id);
            if (micList == null) {
                break missingId;
            }

            id = R.id.action_button;
            ShapeTextView actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.count_text_6;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = R.id.notice_text_2;
            TextView noticeText = ViewBindings.findChildViewById(rootView, id);
            if (noticeText == null) {
                break missingId;
            }

            id = R.id.divider_9;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.pager;
            RoomViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The same root object fills both the rootView and headerLayout parameters.
            return new ActivityRoomBinding((ConstraintLayout) rootView, contentLayout, closeIcon, settingsIcon,
                    shareIcon, nameText, avatarIcon, headerLayout, marqueeText, micList, actionButton, countText,
                    noticeText, divider, viewPager);
        }
        // Only reached via break; getResourceName turns the numeric id into a readable name for
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
