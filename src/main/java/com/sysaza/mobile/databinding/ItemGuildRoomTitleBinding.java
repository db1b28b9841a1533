/*
 * The whole bound view is a single TextView root, no child views are kept, and getRoot returns the
 * stored rootView field.
 */
package com.sysaza.mobile.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemGuildRoomTitleBinding implements ViewBinding {
    @NonNull
    private TextView rootView;

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }
}
