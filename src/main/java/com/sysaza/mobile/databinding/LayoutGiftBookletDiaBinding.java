/*
 * Binds the views of R.layout.layout_gift_booklet_dia. inflate creates the tree and passes its
 * root to bind, which checks eight IDs in a fixed order. bind throws a NullPointerException naming
 * the first one it cannot find. Once every check passes, the private constructor stores each
 * reference in a final field. rootView and rootLayout hold the same root ConstraintLayout.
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

/**
 * Holds direct references to the views of the layout inflated below. Its IDs are those of
 * LayoutGiftBookletBigDiaBinding plus R.id.app_compat_image_view2_2 for appCompatImageView2. Here bookletImage is
 * only required to be an AppCompatImageView.
 */
public final class LayoutGiftBookletDiaBinding implements ViewBinding {

    /**
     * Returned by getRoot(). It is the same instance as rootLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Bound from R.id.rl_user_bg.
     */
    @NonNull
    public final AppCompatImageView appCompatImageView;

    @NonNull
    public final ConstraintLayout constraintLayout;

    /**
     * The root itself, cast rather than found by ID.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Bound from R.id.booklet_image. Any AppCompatImageView subclass there passes the type check.
     */
    @NonNull
    public final AppCompatImageView bookletImage;

    @NonNull
    public final TextView textView;

    /**
     * Bound from R.id.app_compat_image_view2_2.
     */
    @NonNull
    public final AppCompatImageView appCompatImageView2;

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
     * Private, so bind is the only way to build an instance.
     */
    private LayoutGiftBookletDiaBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView appCompatImageView,
            @NonNull ConstraintLayout constraintLayout,
            @NonNull ConstraintLayout rootLayout,
            @NonNull AppCompatImageView bookletImage,
            @NonNull TextView textView,
            @NonNull AppCompatImageView appCompatImageView2,
            @NonNull TextView textView2,
            @NonNull AppCompatTextView appCompatTextView,
            @NonNull TextView textView3) {
        this.rootView = rootView;
        this.appCompatImageView = appCompatImageView;
        this.constraintLayout = constraintLayout;
        this.rootLayout = rootLayout;
        this.bookletImage = bookletImage;
        this.textView = textView;
        this.appCompatImageView2 = appCompatImageView2;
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
     * The root is inflated unattached and then added by hand when attachToParent is true. In that
     * case a null parent makes addView throw NullPointerException.
     */
    @NonNull
    public static LayoutGiftBookletDiaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_gift_booklet_dia, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutGiftBookletDiaBinding bind(@NonNull View rootView) {
        // id is overwritten before each lookup, so it always names the lookup just tried when the
        // chain falls through to the throw.
        int id = R.id.rl_user_bg;
        AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(rootView, id);
        if (appCompatImageView != null) {
            id = R.id.constraint_layout;
            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout != null) {
                // The root layout is also bound under its own ID.
                ConstraintLayout rootLayout = (ConstraintLayout) rootView;
                id = R.id.booklet_image;
                AppCompatImageView bookletImage = ViewBindings.findChildViewById(rootView, id);
                if (bookletImage != null) {
                    id = R.id.text_view;
                    TextView textView = ViewBindings.findChildViewById(rootView, id);
                    if (textView != null) {
                        // This is checked before text_view2. If both are missing, the error names
                        // app_compat_image_view2_2.
                        id = R.id.app_compat_image_view2_2;
                        AppCompatImageView appCompatImageView2 = ViewBindings.findChildViewById(rootView, id);
                        if (appCompatImageView2 != null) {
                            id = R.id.text_view2;
                            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
                            if (textView2 != null) {
                                id = R.id.app_compat_text_view;
                                AppCompatTextView appCompatTextView = ViewBindings.findChildViewById(rootView, id);
                                if (appCompatTextView != null) {
                                    id = R.id.text_view3;
                                    TextView textView3 = ViewBindings.findChildViewById(rootView, id);
                                    if (textView3 != null) {
                                        // rootLayout fills both root slots. Arguments are
                                        // positional, so the TextView and AppCompatImageView
                                        // parameters must stay in constructor order.
                                        return new LayoutGiftBookletDiaBinding(rootLayout, appCompatImageView, constraintLayout, rootLayout, bookletImage, textView, appCompatImageView2, textView2, appCompatTextView, textView3);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup. The message carries the resource name of that one ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
