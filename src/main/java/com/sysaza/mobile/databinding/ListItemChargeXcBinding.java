/*
 * Implements ViewBinding for a ConstraintLayout-rooted layout; getRoot hands back whatever the
 * rootView field currently holds.
 */
package com.sysaza.mobile.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ListItemChargeXcBinding implements ViewBinding {
    @NonNull
    private ConstraintLayout rootView;

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
