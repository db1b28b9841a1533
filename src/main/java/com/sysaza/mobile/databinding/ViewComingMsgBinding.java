/*
 * Binds the view_coming_msg layout: left and right AnimView and SVGAImageView slots, an avatar
 * ImageView, a message TextView and two nested ConstraintLayouts. inflate builds the tree and
 * calls bind, which resolves each child by ID in declaration order. The first null result aborts
 * with a NullPointerException naming that ID. The instance is built only when all eight lookups
 * succeed, so every public field is non-null.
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

import com.luck.picture.lib.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.qgame.animplayer.AnimView;

public final class ViewComingMsgBinding implements ViewBinding {
    /**
     * The root ConstraintLayout is a different view from the constraintLayout field, which is a
     * child found by ID.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AnimView leftAnim;

    @NonNull
    public final SVGAImageView leftGift;

    @NonNull
    public final AnimView rightAnim;

    /**
     * Found through the constraint ID.
     */
    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final ConstraintLayout bubbleLayout;

    @NonNull
    public final SVGAImageView rightGift;

    @NonNull
    public final TextView messageText;

    private ViewComingMsgBinding(@NonNull ConstraintLayout rootView, @NonNull AnimView leftAnim,
            @NonNull SVGAImageView leftGift, @NonNull AnimView rightAnim,
            @NonNull ConstraintLayout constraintLayout, @NonNull ImageView avatarImage,
            @NonNull ConstraintLayout bubbleLayout, @NonNull SVGAImageView rightGift,
            @NonNull TextView messageText) {
        this.rootView = rootView;
        this.leftAnim = leftAnim;
        this.leftGift = leftGift;
        this.rightAnim = rightAnim;
        this.constraintLayout = constraintLayout;
        this.avatarImage = avatarImage;
        this.bubbleLayout = bubbleLayout;
        this.rightGift = rightGift;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewComingMsgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only. It must be non-null when attachToParent is true,
        // because addView is then called on it.
        View root = inflater.inflate(R.layout.view_coming_msg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewComingMsgBinding bind(@NonNull View rootView) {
        int id;
        // Setting id before each lookup keeps it pointing at the view being searched, so the throw
        // after the block reports the one that was absent. No further lookups run after a break.
        missingId: {
            id = R.id.left_anim;
            AnimView leftAnim = ViewBindings.findChildViewById(rootView, id);
            if (leftAnim == null) {
                break missingId;
            }

            id = R.id.left_gift;
            SVGAImageView leftGift = ViewBindings.findChildViewById(rootView, id);
            if (leftGift == null) {
                break missingId;
            }

            id = R.id.right_anim;
            AnimView rightAnim = ViewBindings.findChildViewById(rootView, id);
            if (rightAnim == null) {
                break missingId;
            }

            // This child has the same type as the root but is a separate view; the root is cast
            // only in the constructor call below.
            id = R.id.constraint;
            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout == null) {
                break missingId;
            }

            id = R.id.avatar_image;
            ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.bubble_layout;
            ConstraintLayout bubbleLayout = ViewBindings.findChildViewById(rootView, id);
            if (bubbleLayout == null) {
                break missingId;
            }

            id = R.id.right_gift;
            SVGAImageView rightGift = ViewBindings.findChildViewById(rootView, id);
            if (rightGift == null) {
                break missingId;
            }

            id = R.id.message_text;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout, and that
            // check comes only after all ID lookups have passed.
            return new ViewComingMsgBinding((ConstraintLayout) rootView, leftAnim, leftGift,
                    rightAnim, constraintLayout, avatarImage, bubbleLayout, rightGift, messageText);
        }
        // Example: with avatar_image missing, the lookups stop there, id holds R.id.avatar_image
        // and the message ends in id/avatar_image.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
