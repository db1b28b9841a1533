/*
 * Implements ViewBinding for a layout rooted in a RelativeLayout, with getRoot returning the
 * rootView field directly.
 */
package com.sysaza.mobile.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ListExpendGiftItemBinding implements ViewBinding {
    @NonNull
    private RelativeLayout rootView;

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
