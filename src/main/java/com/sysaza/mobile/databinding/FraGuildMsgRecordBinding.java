/*
 * Binds the fra_guild_msg_record layout, a LinearLayout root holding an app toolbar and one
 * RecyclerView. bind casts the root for contentLayout, then requires the toolbar and notice_list
 * children. A missing one ends the labeled block and becomes a NullPointerException naming that
 * ID.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysaza.mobile.R;
import com.sysaza.mobile.view.juxiao.AppToolBar;

public final class FraGuildMsgRecordBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final AppToolBar toolBar;

    /**
     * Read from notice_list, the same ID the notice and stream bindings use in their own layouts.
     */
    @NonNull
    public final RecyclerView recordList;

    private FraGuildMsgRecordBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout contentLayout, @NonNull AppToolBar toolBar,
            @NonNull RecyclerView recordList) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.toolBar = toolBar;
        this.recordList = recordList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FraGuildMsgRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached so the inflated root is what bind receives, then adds it to the parent
     * only if asked. A null parent with attachToParent true fails at addView.
     */
    @NonNull
    public static FraGuildMsgRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fra_guild_msg_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FraGuildMsgRecordBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Cast of the root with no null check. A non-LinearLayout root throws
            // ClassCastException before toolbar is looked up.
            LinearLayout contentLayout = (LinearLayout) rootView;

            id = R.id.toolbar;
            AppToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }

            id = R.id.notice_list;
            RecyclerView recordList = ViewBindings.findChildViewById(rootView, id);
            if (recordList == null) {
                break missingId;
            }

            return new FraGuildMsgRecordBinding((LinearLayout) rootView, contentLayout, toolBar,
                    recordList);
        }
        // Reached only through a break. getResourceName expands the stored ID into its full name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
