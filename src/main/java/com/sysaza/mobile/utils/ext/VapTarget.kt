package com.sysaza.mobile.utils.ext

import android.graphics.drawable.Drawable

import com.bumptech.glide.request.target.BaseTarget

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
}
