/*
 * Wraps the inflated fra_home_main_item layout, whose root is itself a RecyclerViewInVp2. inflate
 * hands the new view to bind, and bind exposes that one view both as the root and as recyclerView.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.sysaza.mobile.R;
import com.sysaza.mobile.view.RecyclerViewInVp2;

public final class FraHomeMainItemBinding implements ViewBinding {
    public final RecyclerViewInVp2 recyclerView;
    private final RecyclerViewInVp2 rootView;

    private FraHomeMainItemBinding(RecyclerViewInVp2 recyclerViewInVp2, RecyclerViewInVp2 recyclerViewInVp22) {
        this.rootView = recyclerViewInVp2;
        this.recyclerView = recyclerViewInVp22;
    }

    @Override
    public RecyclerViewInVp2 getRoot() {
        return this.rootView;
    }

    /**
     * Inflates without attaching, passing viewGroup only so its layout parameters are applied.
     * When z is true the view is added afterwards, so viewGroup must then be non-null.
     */
    public static FraHomeMainItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.fra_home_main_item, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static FraHomeMainItemBinding bind(View view) {
        if (view != null) {
            RecyclerViewInVp2 recyclerViewInVp2 = (RecyclerViewInVp2) view;
            return new FraHomeMainItemBinding(recyclerViewInVp2, recyclerViewInVp2);
        }
        throw new NullPointerException("rootView");
    }
}
