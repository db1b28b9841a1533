/*
 * Binds the fra_wish_rule layout, exposing two ImageViews under a ConstraintLayout root. inflate
 * inflates the layout, optionally attaches it, and calls bind. bind finds both images by ID,
 * throwing a NullPointerException with the first missing ID's name, and otherwise returns a new
 * binding.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sysaza.mobile.R;

public final class FraWishRuleBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Filled from R.id.rl_user_bg, the same ID the record and record-detail bindings use for their
     * first image.
     */
    public final ImageView firstImage;

    public final ImageView secondImage;

    private FraWishRuleBinding(ConstraintLayout rootView, ImageView firstImage,
            ImageView secondImage) {
        this.rootView = rootView;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FraWishRuleBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached and added to parent only when attachToParent is true, so
        // parent may be null only in the false case.
        View root = inflater.inflate(R.layout.fra_wish_rule, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FraWishRuleBinding bind(View rootView) {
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

            // Reached only after both lookups succeed. The cast throws ClassCastException if the
            // root is not a ConstraintLayout.
            return new FraWishRuleBinding((ConstraintLayout) rootView, firstImage, secondImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
