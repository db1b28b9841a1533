/*
 * Uses a FrameLayout as a view binding's root; getRoot returns the value stored in the private
 * rootView field.
 */
package com.sysaza.mobile.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewItemBarrageBinding implements ViewBinding {
    private FrameLayout rootView;

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
