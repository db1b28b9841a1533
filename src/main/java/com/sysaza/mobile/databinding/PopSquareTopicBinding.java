/*
 * Holds typed references to the pop_square_topic layout: an input EditText, close, emoji and send
 * icons, three TextViews and two divider views. inflate builds the tree from the layout and passes
 * it to bind. bind finds each child by ID in a fixed order and throws on the first one that is
 * absent. Only a full set of lookups reaches the constructor. The root must be a ConstraintLayout,
 * and contentLayout refers to that same root.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysaza.mobile.R;

public final class PopSquareTopicBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EditText inputEdit;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final ImageView emojiIcon;

    @NonNull
    public final ImageView sendIcon;

    /**
     * Same object as rootView; bind fills it by casting the root, not by an ID lookup.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * Bound from the topic_title_text ID, not from an ID that matches the field name.
     */
    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView countText;

    @NonNull
    public final View topDivider;

    @NonNull
    public final View bottomDivider;

    private PopSquareTopicBinding(@NonNull ConstraintLayout rootView, @NonNull EditText inputEdit,
            @NonNull ImageView closeIcon, @NonNull ImageView emojiIcon, @NonNull ImageView sendIcon,
            @NonNull ConstraintLayout contentLayout, @NonNull TextView titleText,
            @NonNull TextView subtitleText, @NonNull TextView countText, @NonNull View topDivider,
            @NonNull View bottomDivider) {
        this.rootView = rootView;
        this.inputEdit = inputEdit;
        this.closeIcon = closeIcon;
        this.emojiIcon = emojiIcon;
        this.sendIcon = sendIcon;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.countText = countText;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopSquareTopicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Layout params come from parent while attachToRoot stays false. When attachToParent is
        // true the root is added by hand below, so parent must then be non-null.
        View root = inflater.inflate(R.layout.pop_square_topic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopSquareTopicBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before every lookup so that, after a break, the throw below can report the
        // exact view that was not found. No later views are searched once one is missing.
        missingId: {
            id = R.id.input_edit;
            EditText inputEdit = ViewBindings.findChildViewById(rootView, id);
            if (inputEdit == null) {
                break missingId;
            }

            id = R.id.close_icon;
            ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.id.emoji_icon;
            ImageView emojiIcon = ViewBindings.findChildViewById(rootView, id);
            if (emojiIcon == null) {
                break missingId;
            }

            id = R.id.send_icon;
            ImageView sendIcon = ViewBindings.findChildViewById(rootView, id);
            if (sendIcon == null) {
                break missingId;
            }

            // A root of any other view type fails here with ClassCastException rather than the
            // missing-view NullPointerException.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            // The ID and the field name differ, so renaming either one must keep this lookup
            // pointing at topic_title_text.
            id = R.id.topic_title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.count_text;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = R.id.top_divider;
            View topDivider = ViewBindings.findChildViewById(rootView, id);
            if (topDivider == null) {
                break missingId;
            }

            id = R.id.bottom_divider;
            View bottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (bottomDivider == null) {
                break missingId;
            }

            // Reached only after all nine ID lookups succeeded; the root is passed twice, as
            // rootView and as contentLayout.
            return new PopSquareTopicBinding((ConstraintLayout) rootView, inputEdit, closeIcon,
                    emojiIcon, sendIcon, contentLayout, titleText, subtitleText, countText,
                    topDivider, bottomDivider);
        }
        // Example: with every view present except count_text, id still holds R.id.count_text here
        // and the message ends in id/count_text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
