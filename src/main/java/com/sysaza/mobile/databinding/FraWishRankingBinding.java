/*
 * Wraps the inflated fra_wish_ranking layout and exposes its RecyclerView and SmartRefreshLayout
 * children as final fields. A caller either uses inflate, which inflates the layout and then
 * delegates to bind, or calls bind on a view it already inflated. bind looks up each child by ID
 * in a fixed order. It builds the binding only if both are present, and otherwise throws naming
 * the first absent ID.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sysaza.mobile.R;

public final class FraWishRankingBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Filled from the view with ID R.id.recycler_view, which must be a RecyclerView or the
     * assignment in bind throws ClassCastException.
     */
    public final RecyclerView rankingList;

    public final SmartRefreshLayout refreshLayout;

    private FraWishRankingBinding(ConstraintLayout rootView,
            RecyclerView rankingList, SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.rankingList = rankingList;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FraWishRankingBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing false still lets parent supply layout params for the root without adding it. The
        // addView below attaches it only on request, so parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fra_wish_ranking, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FraWishRankingBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.recycler_view;
            RecyclerView rankingList = ViewBindings.findChildViewById(rootView, id);
            if (rankingList == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            return new FraWishRankingBinding((ConstraintLayout) rootView, rankingList,
                    refreshLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
