/*
 * Implements ViewBinding for a FrameLayout-rooted layout; getRoot returns the rootView field
 * directly.
 */
package com.sysaza.mobile.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MyCameraBinding implements ViewBinding {
    @NonNull
    private FrameLayout rootView;

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
