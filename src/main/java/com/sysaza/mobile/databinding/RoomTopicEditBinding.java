/*
 * Binds the room_topic_edit layout to a title EditText, a content EditText and an AppToolBar; its
 * LinearLayout root is also exposed as contentLayout. inflate creates the views and bind checks
 * the three child IDs in order, throwing with the resource name of the first missing ID.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysaza.mobile.R;
import com.sysaza.mobile.view.juxiao.AppToolBar;

public final class RoomTopicEditBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final EditText titleEdit;

    @NonNull
    public final EditText contentEdit;

    @NonNull
    public final AppToolBar toolBar;

    private RoomTopicEditBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout contentLayout, @NonNull EditText titleEdit,
            @NonNull EditText contentEdit, @NonNull AppToolBar toolBar) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.titleEdit = titleEdit;
        this.contentEdit = contentEdit;
        this.toolBar = toolBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RoomTopicEditBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent: the root gets no parent layout params and is never
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RoomTopicEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that parent only shapes the layout params; an actual attach
        // needs attachToParent true and a non-null parent.
        View root = inflater.inflate(R.layout.room_topic_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RoomTopicEditBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast comes first, so a root that is not a LinearLayout fails with
            // ClassCastException before any ID is checked.
            LinearLayout contentLayout = (LinearLayout) rootView;

            id = R.id.title_edit;
            EditText titleEdit = ViewBindings.findChildViewById(rootView, id);
            if (titleEdit == null) {
                break missingId;
            }

            id = R.id.content_edit;
            EditText contentEdit = ViewBindings.findChildViewById(rootView, id);
            if (contentEdit == null) {
                break missingId;
            }

            // The toolBar field is found through the toolbar ID.
            id = R.id.toolbar;
            AppToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }

            return new RoomTopicEditBinding((LinearLayout) rootView, contentLayout, titleEdit,
                    contentEdit, toolBar);
        }
        // If content_edit is missing, for example, id holds R.id.content_edit here and the message
        // names that entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
