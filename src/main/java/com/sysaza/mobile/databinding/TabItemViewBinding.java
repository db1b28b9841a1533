/*
 * Uses a RelativeLayout as a view binding's root; getRoot returns the value stored in the private
 * rootView field.
 */
package com.sysaza.mobile.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TabItemViewBinding implements ViewBinding {
    private RelativeLayout rootView;

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
