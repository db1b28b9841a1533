/*
 * Binds the view_bosom_friend_room_production layout (a cover ImageView, a PAGView animation and
 * two TextViews) into a container supplied by the caller. inflate adds the layout's children into
 * parent and then binds against parent itself, so getRoot returns the container that was passed
 * in. bind requires all four child IDs and throws on the first one that is missing.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysaza.mobile.R;

import org.libpag.PAGView;

public final class ViewBosomFriendRoomProductionBinding implements ViewBinding {
    /**
     * A plain View: after inflate it is the parent that was passed in, and after a direct bind
     * call it is whatever view the caller supplied.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final PAGView animationView;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView descText;

    private ViewBosomFriendRoomProductionBinding(@NonNull View rootView,
            @NonNull ImageView coverImage, @NonNull PAGView animationView,
            @NonNull TextView nameText, @NonNull TextView descText) {
        this.rootView = rootView;
        this.coverImage = coverImage;
        this.animationView = animationView;
        this.nameText = nameText;
        this.descText = descText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewBosomFriendRoomProductionBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The explicit check turns a null parent into a NullPointerException with the message
        // "parent" before inflation starts.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated content to parent, so no addView call is
        // needed and the returned view is ignored.
        inflater.inflate(R.layout.view_bosom_friend_room_production, parent);
        // Binding on parent works because the inflated children now sit under it; the lookups
        // below search parent's descendants.
        return bind(parent);
    }

    @NonNull
    public static ViewBosomFriendRoomProductionBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.cover_image;
            ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }

            id = R.id.animation_view;
            PAGView animationView = ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }

            id = R.id.name_text;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.desc_text;
            TextView descText = ViewBindings.findChildViewById(rootView, id);
            if (descText == null) {
                break missingId;
            }

            return new ViewBosomFriendRoomProductionBinding(rootView, coverImage, animationView,
                    nameText, descText);
        }
        // getResourceName gives the full name of the first missing ID; if the PAGView were absent,
        // for example, the name would end in id/animation_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
