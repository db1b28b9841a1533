package com.sysaza.mobile.ui.room.gift

import android.view.LayoutInflater
import android.view.ViewGroup
import com.sysaza.mobile.databinding.LayoutGiftBinding

/**
 * Function object equal to LayoutGiftBinding::inflate; arguments are inflater, optional parent and
 * whether to attach to it.
 */
internal object InflateGiftBinding :
    Function3<LayoutInflater, ViewGroup?, Boolean, LayoutGiftBinding> {
    override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): LayoutGiftBinding {
        return LayoutGiftBinding.inflate(p1, p2, p3)
    }

}
