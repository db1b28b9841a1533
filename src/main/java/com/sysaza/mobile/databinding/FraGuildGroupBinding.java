/*
 * Binds the fra_guild_group layout, whose ConstraintLayout root holds a header, images, a member
 * RecyclerView, a name text and a divider. bind casts the root first, then looks up each child by
 * ID in a fixed order. The private constructor runs only once every lookup has succeeded. The
 * first null result ends the block, and the stored ID is reported in a NullPointerException.
 * bodyLayout and the private root field are the same object.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sysaza.mobile.R;

public final class FraGuildGroupBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout bodyLayout;

    /**
     * Filled from the ID toolbar but typed as RelativeLayout, so the view with that ID in this
     * layout must be a RelativeLayout. The other bindings read the same ID from their own layouts
     * as an AppToolBar.
     */
    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final RecyclerView memberList;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView nameText;

    /**
     * Found under the ID sort. avatarImage and iconImage come from icon_image_2 and icon_image_3.
     */
    @NonNull
    public final ImageView arrowImage;

    @NonNull
    public final View divider;

    private FraGuildGroupBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout bodyLayout, @NonNull RelativeLayout headerLayout,
            @NonNull ImageView avatarImage, @NonNull RecyclerView memberList,
            @NonNull ImageView iconImage, @NonNull TextView nameText,
            @NonNull ImageView arrowImage, @NonNull View divider) {
        this.rootView = rootView;
        this.bodyLayout = bodyLayout;
        this.headerLayout = headerLayout;
        this.avatarImage = avatarImage;
        this.memberList = memberList;
        this.iconImage = iconImage;
        this.nameText = nameText;
        this.arrowImage = arrowImage;
        this.divider = divider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FraGuildGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached so the inflater returns the layout root, not the parent, then adds it to
     * the parent only when attachToParent is true. That case requires a non-null parent.
     */
    @NonNull
    public static FraGuildGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fra_guild_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FraGuildGroupBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
            // ClassCastException before any child ID is checked.
            ConstraintLayout bodyLayout = (ConstraintLayout) rootView;

            id = R.id.toolbar;
            RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.icon_image_2;
            ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.member_list;
            RecyclerView memberList = ViewBindings.findChildViewById(rootView, id);
            if (memberList == null) {
                break missingId;
            }

            id = R.id.icon_image_3;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.name_text_4;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.sort;
            ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
            if (arrowImage == null) {
                break missingId;
            }

            // Typed as plain View, so any view class carrying the divider ID is accepted.
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            return new FraGuildGroupBinding((ConstraintLayout) rootView, bodyLayout, headerLayout,
                    avatarImage, memberList, iconImage, nameText, arrowImage, divider);
        }
        // Reached only by a break, with id holding the first missing view's ID. getResourceName
        // turns it into a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
