/*
 * Binds the splash layout to typed view references. Both inflate overloads build the
 * activity_splash tree and pass it to bind. bind looks up five required children by ID and then
 * builds an immutable holder, so every instance passes the same presence checks. If any child is
 * absent, binding stops with a NullPointerException that names the missing resource.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.sysaza.mobile.R;
import com.tencent.qgame.animplayer.AnimView;

/**
 * Every public field is final and is non-null once bind returns, because the constructor runs only
 * after every lookup has found a view.
 */
public final class ActivitySplashBinding implements ViewBinding {
    public final AppCompatImageView backgroundImage;
    public final AnimView animView;
    public final AppCompatImageView logoImage;
    /**
     * This is the same ConstraintLayout object as rootView, because bind passes the cast root for
     * both arguments.
     */
    public final ConstraintLayout contentLayout;
    public final ShapeTextView skipButton;
    private final ConstraintLayout rootView;
    public final View spacer;

    private ActivitySplashBinding(ConstraintLayout rootView, ConstraintLayout contentLayout, AppCompatImageView logoImage, AppCompatImageView backgroundImage, ShapeTextView skipButton, AnimView animView, View spacer) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.logoImage = logoImage;
        this.backgroundImage = backgroundImage;
        this.skipButton = skipButton;
        this.animView = animView;
        this.spacer = spacer;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivitySplashBinding inflate(LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false, so the parent is never
        // dereferenced.
        return inflate(inflater, null, false);
    }

    public static ActivitySplashBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, and attachment happens by hand below. Passing
        // attachToParent true with a null parent makes addView throw a NullPointerException.
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivitySplashBinding bind(View rootView) {
        // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with a
        // ClassCastException rather than the missing-view error.
        ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
        // i tracks the ID of the lookup in progress. For example, if logo_image_2 is found but
        // background_image_2 is not, i equals R.id.background_image_2 when control falls through,
        // and the message names that resource.
        int i = R.id.logo_image_2;
        AppCompatImageView logoImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.logo_image_2);
        if (logoImage != null) {
            i = R.id.background_image_2;
            AppCompatImageView backgroundImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.background_image_2);
            if (backgroundImage != null) {
                i = R.id.skip_button;
                ShapeTextView skipButton = (ShapeTextView) ViewBindings.findChildViewById(rootView, R.id.skip_button);
                if (skipButton != null) {
                    i = R.id.anim_view_4;
                    AnimView animView = (AnimView) ViewBindings.findChildViewById(rootView, R.id.anim_view_4);
                    if (animView != null) {
                        i = R.id.spacer_2;
                        View spacer = ViewBindings.findChildViewById(rootView, R.id.spacer_2);
                        if (spacer != null) {
                            return new ActivitySplashBinding(constraintLayout, constraintLayout, logoImage, backgroundImage, skipButton, animView, spacer);
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the recorded ID into
        // its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
