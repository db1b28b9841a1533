/*
 * Holds one LinearLayout root for a ViewBinding, keeps no child views, and getRoot returns the
 * stored rootView field as is.
 */
package com.sysaza.mobile.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemGuildMsgRecordBinding implements ViewBinding {
    @NonNull
    private LinearLayout rootView;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
