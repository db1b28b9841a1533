/*
 * Uses a RecyclerView as a view binding's root; getRoot returns the value stored in the private
 * rootView field.
 */
package com.sysaza.mobile.databinding;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class PopGiftNumBinding implements ViewBinding {
    private RecyclerView rootView;

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }
}
