/*
 * Binds the room manager-list layout, a LinearLayout root with a RecyclerView under a refresh
 * layout and a toolbar. The inflate overloads inflate R.layout.activity_room_manager_list and call
 * bind on its root. bind casts the root into listContainer, then finds contacts_list,
 * refresh_layout_three and tool_bar in that order, stopping at the first one missing. Only bind
 * calls the private constructor, so a returned instance holds four non-null views.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityRoomManagerListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Same object as the root, since bind stores the cast root here.
     */
    @NonNull
    public final LinearLayout listContainer;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final AppToolBar toolBar;

    private ActivityRoomManagerListBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout listContainer,
            @NonNull RecyclerView recyclerView,
            @NonNull SmartRefreshLayout refreshLayout,
            @NonNull AppToolBar toolBar) {
        this.rootView = rootView;
        this.listContainer = listContainer;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.toolBar = toolBar;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent or attaching.
     */
    @NonNull
    public static ActivityRoomManagerListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRoomManagerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the result is the layout root; attachToParent true requires a
        // non-null parent for addView.
        View root = inflater.inflate(R.layout.activity_room_manager_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRoomManagerListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Cast up front: a root of any other type throws ClassCastException before the child
            // lookups run.
            LinearLayout listContainer = (LinearLayout) rootView;

            id = R.id.contacts_list;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The id refresh_layout_three differs from the black-list layout's refresh id even
            // though the list and toolbar ids match.
            id = R.id.refresh_layout_three;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.tool_bar;
            AppToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }

            return new ActivityRoomManagerListBinding((LinearLayout) rootView, listContainer, recyclerView,
                    refreshLayout, toolBar);
        }
        // After a break, id holds the lookup that failed, and its resource name forms the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
