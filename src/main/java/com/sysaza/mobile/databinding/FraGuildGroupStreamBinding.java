/*
 * Binds the fra_guild_group_stream layout: a LinearLayout root with an app toolbar, a title, a
 * RecyclerView and two text views. inflate builds the tree detached and calls bind. bind checks
 * toolbar, title_text_10, notice_list, time_text and status_text_3 in that order. It throws a
 * NullPointerException with the name of the first one missing.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysaza.mobile.R;
import com.sysaza.mobile.view.juxiao.AppToolBar;

public final class FraGuildGroupStreamBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Same object as the private root field. bind takes it by casting rather than by ID.
     */
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final AppToolBar toolBar;

    @NonNull
    public final TextView titleText;

    /**
     * Filled from notice_list, the ID the notice and message-record bindings also use. Each lookup
     * searches only this layout's tree.
     */
    @NonNull
    public final RecyclerView streamList;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView statusText;

    private FraGuildGroupStreamBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout contentLayout, @NonNull AppToolBar toolBar,
            @NonNull TextView titleText, @NonNull RecyclerView streamList,
            @NonNull TextView timeText, @NonNull TextView statusText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.toolBar = toolBar;
        this.titleText = titleText;
        this.streamList = streamList;
        this.timeText = timeText;
        this.statusText = statusText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FraGuildGroupStreamBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attach is always false on inflate, so the inflated root, not the parent, reaches bind. A
     * true attachToParent needs a non-null parent for addView.
     */
    @NonNull
    public static FraGuildGroupStreamBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fra_guild_group_stream, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FraGuildGroupStreamBinding bind(@NonNull View rootView) {
        // Assigned before each lookup, so a break leaves it holding the ID that was not found.
        int id;
        missingId: {
            LinearLayout contentLayout = (LinearLayout) rootView;

            id = R.id.toolbar;
            AppToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }

            id = R.id.title_text_10;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.notice_list;
            RecyclerView streamList = ViewBindings.findChildViewById(rootView, id);
            if (streamList == null) {
                break missingId;
            }

            id = R.id.time_text;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = R.id.status_text_3;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            return new FraGuildGroupStreamBinding((LinearLayout) rootView, contentLayout, toolBar,
                    titleText, streamList, timeText, statusText);
        }
        // Reached only by a break. The numeric ID becomes its resource name so the exception shows
        // which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
