/*
 * Exposes a RoundedImageView as the binding root through getRoot; the class keeps no references to
 * any other views.
 */
package com.sysaza.mobile.databinding;

import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

public final class BannerPageItemBinding implements ViewBinding {
    private RoundedImageView rootView;

    @Override // androidx.viewbinding.ViewBinding
    public RoundedImageView getRoot() {
        return this.rootView;
    }
}
