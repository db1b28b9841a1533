/*
 * Uses a ConstraintLayout as a view binding's root; getRoot returns the value stored in the
 * private rootView field.
 */
package com.sysaza.mobile.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewRoomCountDownBinding implements ViewBinding {
    private ConstraintLayout rootView;

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
