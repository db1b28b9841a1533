/*
 * Binds the room play-tip layout: a LinearLayout root, an EditText for the tip and a toolbar. The
 * inflate overloads inflate R.layout.activity_room_play_tip and pass its root to bind. bind casts
 * the root into contentLayout, then finds tip_edit_text and tool_bar in order, failing on the
 * first that is missing.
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

public final class ActivityRoomPlayTipBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The root itself, stored by bind through a cast.
     */
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final EditText tipEditText;

    @NonNull
    public final AppToolBar toolBar;

    private ActivityRoomPlayTipBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout contentLayout,
            @NonNull EditText tipEditText,
            @NonNull AppToolBar toolBar) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.tipEditText = tipEditText;
        this.toolBar = toolBar;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRoomPlayTipBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRoomPlayTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout root; a true attachToParent needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_room_play_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRoomPlayTipBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // A root that is not a LinearLayout throws ClassCastException here, before either
            // child is looked up.
            LinearLayout contentLayout = (LinearLayout) rootView;

            id = R.id.tip_edit_text;
            EditText tipEditText = ViewBindings.findChildViewById(rootView, id);
            if (tipEditText == null) {
                break missingId;
            }

            id = R.id.tool_bar;
            AppToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }

            return new ActivityRoomPlayTipBinding((LinearLayout) rootView, contentLayout, tipEditText, toolBar);
        }
        // id still names the failed lookup after the break, so its resource name goes into the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
