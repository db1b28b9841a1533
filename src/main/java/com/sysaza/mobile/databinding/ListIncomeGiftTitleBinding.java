/*
 * Implements ViewBinding for a layout whose root is a single TextView; getRoot returns the
 * rootView field.
 */
package com.sysaza.mobile.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ListIncomeGiftTitleBinding implements ViewBinding {
    @NonNull
    private TextView rootView;

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }
}
