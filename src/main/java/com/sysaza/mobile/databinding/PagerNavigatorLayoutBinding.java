/*
 * Uses a HorizontalScrollView as a view binding's root; getRoot hands back whatever the private
 * rootView field holds.
 */
package com.sysaza.mobile.databinding;

import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PagerNavigatorLayoutBinding implements ViewBinding {
    private HorizontalScrollView rootView;

    @Override
    @NonNull
    public HorizontalScrollView getRoot() {
        return rootView;
    }
}
