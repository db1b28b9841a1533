/*
 * Binds the fra_gift_normal layout, whose top view is a SmartRefreshLayout wrapping one
 * RecyclerView found under the ID contacts_list. inflate builds the tree and passes its root to
 * bind. bind either returns a binding or throws a NullPointerException naming the missing ID.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sysaza.mobile.R;

public final class FraGiftNormalBinding implements ViewBinding {
    @NonNull
    private final SmartRefreshLayout rootView;

    @NonNull
    public final RecyclerView recyclerList;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    private FraGiftNormalBinding(@NonNull SmartRefreshLayout rootView,
            @NonNull RecyclerView recyclerList, @NonNull SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.recyclerList = recyclerList;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public SmartRefreshLayout getRoot() {
        return rootView;
    }

    /**
     * Only this three-argument form exists. Pass a non-null parent when attachToParent is true,
     * because addView is called on it directly.
     */
    @NonNull
    public static FraGiftNormalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fra_gift_normal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FraGiftNormalBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.contacts_list;
            RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
            if (recyclerList == null) {
                break missingId;
            }

            // The root itself, cast with no lookup, so it is the same object getRoot returns. A
            // root of another class throws ClassCastException here.
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

            return new FraGiftNormalBinding((SmartRefreshLayout) rootView, recyclerList,
                    refreshLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
