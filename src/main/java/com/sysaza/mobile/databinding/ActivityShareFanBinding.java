/*
 * Binds the share-fan layout: a RelativeLayout root with a share button, an empty-state container,
 * a refresh layout holding the fan list, and a toolbar. The inflate overloads inflate
 * R.layout.activity_share_fan and call bind on its root. bind finds share_button, casts the root
 * into contentLayout, then finds the remaining four views in order. The first view it cannot find
 * ends the bind with a NullPointerException naming that view's resource. Only bind calls the
 * private constructor, so each field of a returned instance is non-null.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysaza.mobile.R;
import com.sysaza.mobile.view.juxiao.AppToolBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityShareFanBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Read from R.id.share_button.
     */
    @NonNull
    public final Button shareButton;

    /**
     * The root itself, cast in bind, so it is the same object getRoot returns.
     */
    @NonNull
    public final RelativeLayout contentLayout;

    /**
     * Read from R.id.empty_container; it is bound together with the list so callers can switch
     * between them.
     */
    @NonNull
    public final LinearLayout emptyContainer;

    /**
     * Read from R.id.refresh_layout_4.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView fanList;

    @NonNull
    public final AppToolBar toolBar;

    private ActivityShareFanBinding(@NonNull RelativeLayout rootView,
            @NonNull Button shareButton,
            @NonNull RelativeLayout contentLayout,
            @NonNull LinearLayout emptyContainer,
            @NonNull SmartRefreshLayout refreshLayout,
            @NonNull RecyclerView fanList,
            @NonNull AppToolBar toolBar) {
        this.rootView = rootView;
        this.shareButton = shareButton;
        this.contentLayout = contentLayout;
        this.emptyContainer = emptyContainer;
        this.refreshLayout = refreshLayout;
        this.fanList = fanList;
        this.toolBar = toolBar;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityShareFanBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityShareFanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout root; a true attachToParent needs a
        // non-null parent for addView.
        View root = inflater.inflate(R.layout.activity_share_fan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityShareFanBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run in this order and the first null breaks; if fan_list is absent, id is
            // R.id.fan_list when the error path runs.
            id = R.id.share_button;
            Button shareButton = ViewBindings.findChildViewById(rootView, id);
            if (shareButton == null) {
                break missingId;
            }

            // The cast comes after the share-button lookup, so a missing button is reported before
            // a wrong root type raises ClassCastException.
            RelativeLayout contentLayout = (RelativeLayout) rootView;

            id = R.id.empty_container;
            LinearLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
            if (emptyContainer == null) {
                break missingId;
            }

            id = R.id.refresh_layout_4;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.fan_list;
            RecyclerView fanList = ViewBindings.findChildViewById(rootView, id);
            if (fanList == null) {
                break missingId;
            }

            id = R.id.tool_bar;
            AppToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }

            return new ActivityShareFanBinding((RelativeLayout) rootView, shareButton, contentLayout, emptyContainer,
                    refreshLayout, fanList, toolBar);
        }
        // After a break, id names the failed lookup, and its resource name is appended to the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
