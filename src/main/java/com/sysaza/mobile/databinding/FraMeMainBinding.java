/*
 * Binds a layout whose root view is itself a RecyclerView, so there are no children to look up and
 * bind only casts the root.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sysaza.mobile.R;

public final class FraMeMainBinding implements ViewBinding {
    /**
     * The same object as rootView; bind sets both fields from one cast.
     */
    public final RecyclerView recyclerView;
    private final RecyclerView rootView;

    private FraMeMainBinding(RecyclerView rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    public RecyclerView getRoot() {
        return this.rootView;
    }

    public static FraMeMainBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FraMeMainBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.fra_me_main, viewGroup, false);
        // z means attach to the parent, so viewGroup must be non-null when z is true.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static FraMeMainBinding bind(View view) {
        // A null view throws NullPointerException with the message rootView. A non-null view that
        // is not a RecyclerView throws ClassCastException on the cast below.
        if (view != null) {
            RecyclerView recyclerView = (RecyclerView) view;
            return new FraMeMainBinding(recyclerView, recyclerView);
        }
        throw new NullPointerException("rootView");
    }
}
