package com.sysaza.mobile.ui.room.gift

import android.view.LayoutInflater
import android.view.ViewGroup
import com.sysaza.mobile.databinding.LayoutGiftBinding
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function object equal to LayoutGiftBinding::inflate; arguments are inflater, optional parent and
 * whether to attach to it.
 */
internal object InflateGiftBinding :
    FunctionReferenceImpl(3, LayoutGiftBinding::class.java, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/sysaza/mobile/databinding/LayoutGiftBinding;", 0),
    Function3<LayoutInflater, ViewGroup?, Boolean, LayoutGiftBinding> {
    override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): LayoutGiftBinding {
        return LayoutGiftBinding.inflate(p1, p2, p3)
    }

}
