/*
 * Uses a single TextView as a view binding's root; getRoot returns the value stored in the private
 * rootView field.
 */
package com.sysaza.mobile.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TvFlowlayoutMenuSearchBinding implements ViewBinding {
    private TextView rootView;

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }
}
