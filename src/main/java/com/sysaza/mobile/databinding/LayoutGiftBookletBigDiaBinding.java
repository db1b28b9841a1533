/*
 * Binds the views of R.layout.layout_gift_booklet_big_dia. inflate creates the tree and passes its
 * root to bind, which checks seven IDs in a fixed order. bind either builds the binding or throws
 * for the first ID it cannot find. The binding only stores references set once in its private
 * constructor, and rootView and rootLayout hold the same root ConstraintLayout.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysaza.mobile.R;
import com.sysaza.mobile.view.GiftBookletBigImage;

/**
 * Holds direct references to the views of the layout inflated below. bookletImage is typed
 * GiftBookletBigImage, and every other ID matches LayoutGiftBookletDiaBinding, which also requires
 * one more ID, R.id.app_compat_image_view2_2. Each bind checks only its own list, so bind each layout with its own
 * class.
 */
public final class LayoutGiftBookletBigDiaBinding implements ViewBinding {

    /**
     * Returned by getRoot(). It is the same instance as rootLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Bound from R.id.rl_user_bg, not from an ID named after the field.
     */
    @NonNull
    public final AppCompatImageView appCompatImageView;

    @NonNull
    public final ConstraintLayout constraintLayout;

    /**
     * The root itself, cast rather than looked up.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Bound from R.id.booklet_image. A view of another class there makes bind throw
     * ClassCastException, not the missing-view error.
     */
    @NonNull
    public final GiftBookletBigImage bookletImage;

    @NonNull
    public final TextView textView;

    @NonNull
    public final TextView textView2;

    /**
     * Bound from R.id.app_compat_text_view.
     */
    @NonNull
    public final AppCompatTextView appCompatTextView;

    @NonNull
    public final TextView textView3;

    /**
     * Private, so instances come only from bind after every lookup has succeeded.
     */
    private LayoutGiftBookletBigDiaBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView appCompatImageView,
            @NonNull ConstraintLayout constraintLayout,
            @NonNull ConstraintLayout rootLayout,
            @NonNull GiftBookletBigImage bookletImage,
            @NonNull TextView textView,
            @NonNull TextView textView2,
            @NonNull AppCompatTextView appCompatTextView,
            @NonNull TextView textView3) {
        this.rootView = rootView;
        this.appCompatImageView = appCompatImageView;
        this.constraintLayout = constraintLayout;
        this.rootLayout = rootLayout;
        this.bookletImage = bookletImage;
        this.textView = textView;
        this.textView2 = textView2;
        this.appCompatTextView = appCompatTextView;
        this.textView3 = textView3;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * attachToRoot is always false, so the layout's root is returned. With attachToParent true,
     * parent must be non-null, and a missing view throws only after the root has been added.
     */
    @NonNull
    public static LayoutGiftBookletBigDiaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_gift_booklet_big_dia, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutGiftBookletBigDiaBinding bind(@NonNull View rootView) {
        // id tracks the current lookup. The first one that returns null skips the rest and is the
        // one named in the exception.
        int id = R.id.rl_user_bg;
        AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(rootView, id);
        if (appCompatImageView != null) {
            id = R.id.constraint_layout;
            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout != null) {
                // The root layout is also bound under its own ID.
                ConstraintLayout rootLayout = (ConstraintLayout) rootView;
                // The variable's type makes the assignment check that the view is a
                // GiftBookletBigImage.
                id = R.id.booklet_image;
                GiftBookletBigImage bookletImage = ViewBindings.findChildViewById(rootView, id);
                if (bookletImage != null) {
                    id = R.id.text_view;
                    TextView textView = ViewBindings.findChildViewById(rootView, id);
                    if (textView != null) {
                        id = R.id.text_view2;
                        TextView textView2 = ViewBindings.findChildViewById(rootView, id);
                        if (textView2 != null) {
                            id = R.id.app_compat_text_view;
                            AppCompatTextView appCompatTextView = ViewBindings.findChildViewById(rootView, id);
                            if (appCompatTextView != null) {
                                id = R.id.text_view3;
                                TextView textView3 = ViewBindings.findChildViewById(rootView, id);
                                if (textView3 != null) {
                                    // rootLayout fills both root slots, and arguments are matched
                                    // by position.
                                    return new LayoutGiftBookletBigDiaBinding(rootLayout, appCompatImageView, constraintLayout, rootLayout, bookletImage, textView, textView2, appCompatTextView, textView3);
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the failed lookup's ID. getResourceName converts it to its resource name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
