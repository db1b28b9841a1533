/*
 * Binds the fra_wish_result layout, mostly ImageViews plus two TextViews and a ConstraintLayout
 * Group, to public final fields. inflate inflates the layout detached, adds it to parent if
 * requested, and delegates to bind. bind walks the IDs in a fixed sequence, storing each match in
 * a local. It breaks out at the first absent view, and the shared id variable lets the exception
 * report that view's name. Only when the sequence completes does it cast the root and call the
 * private constructor, which stores every argument unchanged.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sysaza.mobile.R;

public final class FraWishResultBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Filled from R.id.first_image_2.
     */
    public final ImageView firstImage;

    /**
     * Filled from R.id.back_icon.
     */
    public final ImageView secondImage;

    public final ImageView thirdImage;

    /**
     * A ConstraintLayout Group helper found under R.id.group_3. It is looked up like any child
     * view and must be present for bind to succeed.
     */
    public final Group group;

    public final ImageView fourthImage;

    public final ImageView fifthImage;

    /**
     * Filled from R.id.booklet_image.
     */
    public final ImageView sixthImage;

    /**
     * Filled from R.id.text_view.
     */
    public final TextView firstText;

    public final ImageView seventhImage;

    /**
     * Filled from R.id.text_view2, the same ID the record-detail binding uses for its first text.
     */
    public final TextView secondText;

    /**
     * Filled from R.id.app_compat_text_view. Whatever view carries that ID must be an ImageView,
     * since the lookup result is cast to this field's type.
     */
    public final ImageView eighthImage;

    public final ImageView ninthImage;

    private FraWishResultBinding(ConstraintLayout rootView,
            ImageView firstImage, ImageView secondImage,
            ImageView thirdImage, Group group,
            ImageView fourthImage, ImageView fifthImage,
            ImageView sixthImage, TextView firstText,
            ImageView seventhImage, TextView secondText, ImageView eighthImage,
            ImageView ninthImage) {
        this.rootView = rootView;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.group = group;
        this.fourthImage = fourthImage;
        this.fifthImage = fifthImage;
        this.sixthImage = sixthImage;
        this.firstText = firstText;
        this.seventhImage = seventhImage;
        this.secondText = secondText;
        this.eighthImage = eighthImage;
        this.ninthImage = ninthImage;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FraWishResultBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false keeps the root detached while still using parent for
        // layout params. Attachment then happens through addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fra_wish_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FraWishResultBinding bind(View rootView) {
        // Lookups run in field order and stop at the first null, and id keeps that lookup's ID so
        // the exception below names it. For example, a missing group_3 aborts before
        // fourth_image_2 is ever tried.
        int id;
        missingId: {
            id = R.id.first_image_2;
            ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
            if (firstImage == null) {
                break missingId;
            }

            id = R.id.back_icon;
            ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
            if (secondImage == null) {
                break missingId;
            }

            id = R.id.third_image_2;
            ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
            if (thirdImage == null) {
                break missingId;
            }

            id = R.id.group_3;
            Group group = ViewBindings.findChildViewById(rootView, id);
            if (group == null) {
                break missingId;
            }

            id = R.id.fourth_image_2;
            ImageView fourthImage = ViewBindings.findChildViewById(rootView, id);
            if (fourthImage == null) {
                break missingId;
            }

            id = R.id.fifth_image_2;
            ImageView fifthImage = ViewBindings.findChildViewById(rootView, id);
            if (fifthImage == null) {
                break missingId;
            }

            id = R.id.booklet_image;
            ImageView sixthImage = ViewBindings.findChildViewById(rootView, id);
            if (sixthImage == null) {
                break missingId;
            }

            id = R.id.text_view;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = R.id.seventh_image_2;
            ImageView seventhImage = ViewBindings.findChildViewById(rootView, id);
            if (seventhImage == null) {
                break missingId;
            }

            id = R.id.text_view2;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = R.id.app_compat_text_view;
            // Assigning to an ImageView local inserts a cast, so a view of a non-ImageView class
            // under this ID throws ClassCastException rather than breaking out.
            ImageView eighthImage = ViewBindings.findChildViewById(rootView, id);
            if (eighthImage == null) {
                break missingId;
            }

            id = R.id.ninth_image_2;
            ImageView ninthImage = ViewBindings.findChildViewById(rootView, id);
            if (ninthImage == null) {
                break missingId;
            }

            // Argument order must match the constructor's parameters. Many adjacent parameters are
            // ImageViews, so a swap would still compile but bind the wrong view.
            return new FraWishResultBinding((ConstraintLayout) rootView, firstImage, secondImage,
                    thirdImage, group, fourthImage, fifthImage, sixthImage, firstText,
                    seventhImage, secondText, eighthImage, ninthImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
