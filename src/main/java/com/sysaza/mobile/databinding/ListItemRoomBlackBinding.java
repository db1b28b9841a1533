/*
 * Implements ViewBinding for a layout rooted in a LinearLayout; getRoot hands back the rootView
 * field unchanged.
 */
package com.sysaza.mobile.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ListItemRoomBlackBinding implements ViewBinding {
    @NonNull
    private LinearLayout rootView;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
