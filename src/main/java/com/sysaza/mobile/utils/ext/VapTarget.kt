package com.sysaza.mobile.utils.ext

import android.graphics.drawable.Drawable

import com.bumptech.glide.request.target.BaseTarget
import com.bumptech.glide.request.target.SizeReadyCallback
import com.bumptech.glide.request.target.Target

import com.bumptech.glide.request.transition.Transition

import java.io.File

/**
 * Every callback is a no-op, so subclasses override only what they need, and failures or clears
 * are ignored.
 */
open class VapTarget : BaseTarget<File>() {
    override fun onResourceReady(resource: File, transition: Transition<in File>?) {

    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
    }


    override fun onLoadCleared(placeholder: Drawable?) {
    }

    /** Glide 4's BaseTarget leaves the size to the target: the file is wanted at its own size. */
    override fun getSize(cb: SizeReadyCallback) {
        cb.onSizeReady(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
    }

    override fun removeCallback(cb: SizeReadyCallback) {
    }
}
