/*
 * Binds the act_gift_booklet_item layout. Its ConstraintLayout root must contain a RecyclerView
 * with id recycler_view, the only child reference kept, and a missing one is reported by id.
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
import com.sysaza.mobile.R;

public final class ActGiftBookletItemBinding implements ViewBinding {
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Only bind calls this, once the RecyclerView has been found.
     */
    private ActGiftBookletItemBinding(
            @NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The only inflate overload in this class; callers without a parent pass null and false.
     * parent must be non-null when attachToParent is true.
     */
    @NonNull
    public static ActGiftBookletItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.act_gift_booklet_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActGiftBookletItemBinding bind(@NonNull View view) {
        int id;
        // Leaving the block reports the id of the view that was not found.
        missingId:
        {
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root is cast only after the lookup succeeds, so a missing RecyclerView is
            // reported before a wrong root type would be.
            return new ActGiftBookletItemBinding((androidx.constraintlayout.widget.ConstraintLayout) view, recyclerView);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
