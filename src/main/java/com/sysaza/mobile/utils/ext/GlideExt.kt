/*
 * Decides whether a context may be used for an image load: null fails, and wrappers are unwrapped
 * until an Activity is found.
 */
package com.sysaza.mobile.utils.ext

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

fun Context?.isValidForGlide(): Boolean {
    if (this == null) return false

    var ctx = this
    // Contexts with no Activity in the chain, such as the application context, count as valid. A
    // destroyed or finishing Activity does not.
    while (ctx is ContextWrapper) {
        if (ctx is Activity) {
            return !ctx.isDestroyed && !ctx.isFinishing
        }
        ctx = ctx.baseContext
    }
    return true
}

/** The same check called as isValidForGlide(context). */
@JvmName("isValidContextForGlide")
fun isValidForGlide(context: Context?): Boolean = context.isValidForGlide()
