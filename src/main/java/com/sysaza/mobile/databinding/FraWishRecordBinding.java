/*
 * Binds the fra_wish_record layout to typed fields for two ImageViews and a RecyclerView. inflate
 * inflates the layout, optionally adds it to the parent, and hands the view to bind. bind resolves
 * the three children by ID in declaration order. It then either returns a binding holding them,
 * with the root cast to ConstraintLayout, or throws a NullPointerException naming the first ID it
 * could not find.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sysaza.mobile.R;

public final class FraWishRecordBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Comes from the view with ID R.id.rl_user_bg, so that view must be an ImageView.
     */
    public final ImageView firstImage;

    public final ImageView secondImage;

    public final RecyclerView recordList;

    private FraWishRecordBinding(ConstraintLayout rootView, ImageView firstImage,
            ImageView secondImage, RecyclerView recordList) {
        this.rootView = rootView;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.recordList = recordList;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FraWishRecordBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fra_wish_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FraWishRecordBinding bind(View rootView) {
        // id holds the ID most recently looked up, so after a break it names exactly the view that
        // was missing. For example, if rl_user_bg resolves but second_image does not, the message
        // ends with the resource name of second_image.
        int id;
        missingId: {
            id = R.id.rl_user_bg;
            ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
            if (firstImage == null) {
                break missingId;
            }

            id = R.id.second_image;
            ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
            if (secondImage == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recordList = ViewBindings.findChildViewById(rootView, id);
            if (recordList == null) {
                break missingId;
            }

            // Reached only when all three lookups return a view. The cast throws
            // ClassCastException if the layout's root is not a ConstraintLayout.
            return new FraWishRecordBinding((ConstraintLayout) rootView, firstImage, secondImage,
                    recordList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
