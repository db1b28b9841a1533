/*
 * Binds the fra_guild_notice layout, a LinearLayout root with an app toolbar, a notice text and a
 * RecyclerView. inflate builds the tree detached and passes the root to bind. bind looks up
 * toolbar, notice_text and notice_list in that order and builds the binding only if all three
 * exist. Otherwise it throws a NullPointerException naming the first missing ID.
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

public final class FraGuildNoticeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final AppToolBar toolBar;

    /**
     * Filled from notice_text. It must be a TextView or subclass, because the lookup result is
     * cast to that type in bind.
     */
    @NonNull
    public final TextView noticeText;

    @NonNull
    public final RecyclerView noticeList;

    private FraGuildNoticeBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout contentLayout, @NonNull AppToolBar toolBar,
            @NonNull TextView noticeText, @NonNull RecyclerView noticeList) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.toolBar = toolBar;
        this.noticeText = noticeText;
        this.noticeList = noticeList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FraGuildNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attach is always false on inflate, because with true LayoutInflater returns the parent
     * instead of the root bind needs. When attachToParent is true the parent must be non-null.
     */
    @NonNull
    public static FraGuildNoticeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fra_guild_notice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FraGuildNoticeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root itself becomes contentLayout, with no lookup. A root that is not a
            // LinearLayout throws ClassCastException here.
            LinearLayout contentLayout = (LinearLayout) rootView;

            id = R.id.toolbar;
            AppToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }

            // Checked after toolbar, so if both are missing the exception names toolbar.
            id = R.id.notice_text;
            TextView noticeText = ViewBindings.findChildViewById(rootView, id);
            if (noticeText == null) {
                break missingId;
            }

            id = R.id.notice_list;
            RecyclerView noticeList = ViewBindings.findChildViewById(rootView, id);
            if (noticeList == null) {
                break missingId;
            }

            return new FraGuildNoticeBinding((LinearLayout) rootView, contentLayout, toolBar,
                    noticeText, noticeList);
        }
        // Reached only by a break. The stored ID is turned into its resource name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
