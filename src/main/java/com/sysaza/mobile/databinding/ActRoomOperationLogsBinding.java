/*
 * Binds the act_room_operation_logs layout: a ConstraintLayout root holding an AppToolBar, a
 * RecyclerView inside a SmartRefreshLayout and a TextView. bind finds the toolbar first, then
 * casts the root, then finds the other three children. It builds the binding only when all of them
 * are present, and otherwise throws naming the first id that is missing. Both inflate overloads
 * end in bind.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysaza.mobile.R;
import com.sysaza.mobile.view.juxiao.AppToolBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActRoomOperationLogsBinding implements ViewBinding {
    /**
     * Root returned by getRoot; bind passes the same cast view as contentLayout.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Filled from the view with id title_text.
     */
    @NonNull
    public final TextView emptyText;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * Filled from the view with id app_bar, not from tool_bar.
     */
    @NonNull
    public final AppToolBar toolBar;

    /**
     * The parameter order puts toolBar before contentLayout; the call in bind follows this order.
     */
    private ActRoomOperationLogsBinding(
            @NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
            @NonNull AppToolBar toolBar,
            @NonNull androidx.constraintlayout.widget.ConstraintLayout contentLayout,
            @NonNull RecyclerView recyclerView,
            @NonNull SmartRefreshLayout refreshLayout,
            @NonNull TextView emptyText) {
        this.rootView = rootView;
        this.toolBar = toolBar;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.emptyText = emptyText;
    }

    @NonNull
    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Null parent, so the root's layout_ attributes get no LayoutParams until it is added to a
     * container.
     */
    @NonNull
    public static ActRoomOperationLogsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, since addView is called on it directly.
     */
    @NonNull
    public static ActRoomOperationLogsBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the result is the layout's own root for bind; attaching, if
        // asked for, follows via addView.
        View root = inflater.inflate(R.layout.act_room_operation_logs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActRoomOperationLogsBinding bind(@NonNull View view) {
        // Holds the id of the lookup in progress so the exception after the block can name it.
        int id;
        // Leaving the block reports the id of the first view that was not found.
        missingId:
        {
            // The app_bar view is expected to be an AppToolBar; findChildViewById casts it without
            // a check, so a view of another type fails with ClassCastException rather than
            // reaching the missing-id path.
            id = R.id.app_bar;
            AppToolBar toolBar = ViewBindings.findChildViewById(view, id);
            if (toolBar == null) {
                break missingId;
            }

            // The cast comes after the toolbar lookup, so a missing app_bar is reported before a
            // wrong root type is.
            androidx.constraintlayout.widget.ConstraintLayout contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) view;

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
            if (recyclerView == null) {
                break missingId;
            }

            // refresh_layout_5 must match the layout's id exactly, suffix included.
            id = R.id.refresh_layout_5;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(view, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView emptyText = ViewBindings.findChildViewById(view, id);
            if (emptyText == null) {
                break missingId;
            }

            // contentLayout fills both the rootView and contentLayout parameters.
            return new ActRoomOperationLogsBinding(contentLayout, toolBar, contentLayout, recyclerView, refreshLayout, emptyText);
        }
        // The name comes back in package:id/entry form; a missing recycler_view, for example,
        // yields a message ending in :id/recycler_view.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
