/*
 * Gives typed access to the fra_wish_record_detail layout: two images, three texts and a list.
 * inflate produces the view tree and passes its root to bind. bind checks each required child in
 * turn. All fields are final and set once by the private constructor, which only bind calls after
 * every lookup has succeeded. A missing child aborts binding with a NullPointerException that
 * carries that child's resource name.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sysaza.mobile.R;

public final class FraWishRecordDetailBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Filled from R.id.rl_user_bg, the same ID the record binding uses for its first image.
     */
    public final ImageView firstImage;

    public final ImageView secondImage;

    /**
     * Filled from R.id.text_view2.
     */
    public final TextView firstText;

    /**
     * Filled from R.id.description_text.
     */
    public final TextView secondText;

    public final RecyclerView recordList;

    /**
     * Filled from R.id.third_text_5, looked up last, after the list.
     */
    public final TextView thirdText;

    private FraWishRecordDetailBinding(ConstraintLayout rootView,
            ImageView firstImage, ImageView secondImage,
            TextView firstText, TextView secondText,
            RecyclerView recordList, TextView thirdText) {
        this.rootView = rootView;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.firstText = firstText;
        this.secondText = secondText;
        this.recordList = recordList;
        this.thirdText = thirdText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FraWishRecordDetailBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The view is inflated detached and attached afterwards only when asked. With
        // attachToParent false, parent may be null.
        View root = inflater.inflate(R.layout.fra_wish_record_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FraWishRecordDetailBinding bind(View rootView) {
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

            id = R.id.text_view2;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = R.id.description_text;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recordList = ViewBindings.findChildViewById(rootView, id);
            if (recordList == null) {
                break missingId;
            }

            id = R.id.third_text_5;
            TextView thirdText = ViewBindings.findChildViewById(rootView, id);
            if (thirdText == null) {
                break missingId;
            }

            // Reached only when all six lookups succeed. The cast to ConstraintLayout throws
            // ClassCastException if the layout's root is another type.
            return new FraWishRecordDetailBinding((ConstraintLayout) rootView, firstImage,
                    secondImage, firstText, secondText, recordList, thirdText);
        }
        // getResourceName converts the numeric ID into its package:type/entry form, so the message
        // identifies which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
