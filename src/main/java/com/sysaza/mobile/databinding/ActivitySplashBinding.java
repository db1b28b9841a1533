package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.tencent.qgame.animplayer.AnimView;

/**
 * Typed view references for this screen's layout. Every field is non-null once bind returns, and
 * contentLayout is the same object getRoot returns.
 */
public final class ActivitySplashBinding implements ViewBinding {
    public final AppCompatImageView backgroundImage;
    public final AnimView animView;
    public final AppCompatImageView logoImage;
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

    /**
     * Inflates with no parent, so the root gets no parent-derived layout params and stays
     * detached.
     */
    public static ActivitySplashBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySplashBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach. attachToParent adds the root below instead, and
        // with a null parent it fails at addView.
        View root = inflater.inflate(2131492947, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivitySplashBinding bind(View rootView) {
        // The cast runs before any lookup, so a root of another type throws ClassCastException
        // instead of the missing-view error.
        ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
        // i always holds the ID being looked up, so the exception names the first missing view in
        // this order.
        int i = 2131297062;
        AppCompatImageView logoImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131297062);
        if (logoImage != null) {
            i = 2131297129;
            AppCompatImageView backgroundImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131297129);
            if (backgroundImage != null) {
                i = 2131298510;
                ShapeTextView skipButton = (ShapeTextView) ViewBindings.findChildViewById(rootView, 2131298510);
                if (skipButton != null) {
                    i = 2131298594;
                    AnimView animView = (AnimView) ViewBindings.findChildViewById(rootView, 2131298594);
                    if (animView != null) {
                        i = 2131298617;
                        View spacer = ViewBindings.findChildViewById(rootView, 2131298617);
                        if (spacer != null) {
                            // The root fills both rootView and contentLayout. logoImage and
                            // backgroundImage share a type, so swapping them would still compile.
                            return new ActivitySplashBinding(constraintLayout, constraintLayout, logoImage, backgroundImage, skipButton, animView, spacer);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The message resolves i to its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
