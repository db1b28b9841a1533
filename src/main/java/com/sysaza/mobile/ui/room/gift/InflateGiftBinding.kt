/*
 * Wraps LayoutGiftBinding.inflate as a three-argument function value, for code that expects a
 * (LayoutInflater, ViewGroup?, Boolean) factory for the gift layout.
 */
package com.sysaza.mobile.ui.room.gift

import android.view.LayoutInflater
import android.view.ViewGroup
import com.sysaza.mobile.databinding.LayoutGiftBinding

internal object InflateGiftBinding :
    Function3<LayoutInflater, ViewGroup?, Boolean, LayoutGiftBinding> {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LayoutGiftBinding {
        return LayoutGiftBinding.inflate(inflater, parent, attachToParent)
    }

}
