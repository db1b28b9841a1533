/*
 * Binds the fra_interest_tag layout, a ConstraintLayout root holding one required RecyclerView,
 * which is exposed as tagList.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sysaza.mobile.R;

public final class FraInterestTagBinding implements ViewBinding {

    private final ConstraintLayout rootView;
    public final RecyclerView tagList;

    private FraInterestTagBinding(ConstraintLayout constraintLayout, RecyclerView recyclerView) {
        this.rootView = constraintLayout;
        this.tagList = recyclerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates detached, using viewGroup only for layout parameters, then adds the view to
     * viewGroup only when z is true.
     */
    public static FraInterestTagBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.fra_interest_tag, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static FraInterestTagBinding bind(View view) {
        // Only one child is needed, so the error message uses the constant R.id.recycler_view_7
        // instead of a tracked id variable.
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycler_view_7);
        if (recyclerView != null) {
            // The root is cast to ConstraintLayout only after the child is found; a root of
            // another type throws ClassCastException.
            return new FraInterestTagBinding((ConstraintLayout) view, recyclerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.recycler_view_7)));
    }
}
