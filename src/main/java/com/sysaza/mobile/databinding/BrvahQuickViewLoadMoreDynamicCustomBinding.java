/*
 * Exposes a FrameLayout as the root of a view binding through getRoot; the class holds no
 * references to child views.
 */
package com.sysaza.mobile.databinding;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class BrvahQuickViewLoadMoreDynamicCustomBinding implements ViewBinding {
    private FrameLayout rootView;

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
