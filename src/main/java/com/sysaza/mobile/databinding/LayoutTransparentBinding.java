/*
 * Wraps the FrameLayout root of layout_transparent. bind does no ID lookup: it casts the given
 * view to FrameLayout and stores it as both rootView and contentLayout, so both fields point at
 * one view.
 */
package com.sysaza.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.sysaza.mobile.R;

public final class LayoutTransparentBinding implements ViewBinding {
    public final FrameLayout contentLayout;
    private final FrameLayout rootView;

    private LayoutTransparentBinding(FrameLayout rootView, FrameLayout contentLayout) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static LayoutTransparentBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static LayoutTransparentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // parent must be non-null when z is true, since addView is then called on it.
        View inflate = layoutInflater.inflate(R.layout.layout_transparent, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static LayoutTransparentBinding bind(View view) {
        if (view != null) {
            // Any view that is not a FrameLayout throws ClassCastException. contentLayout is the
            // root itself, not a child.
            return new LayoutTransparentBinding((FrameLayout) view, (FrameLayout) view);
        }
        // A null view ends here with the message "rootView".
        throw new NullPointerException("rootView");
    }
}
