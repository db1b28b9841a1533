/*
 * Serializable pair of nullable strings that is publicly cloneable.
 */
package com.sysaza.base.core.bean

import java.io.Serializable

/**
 *  <pre>
 *  desc   : Mic动画的信息
 *  </pre>
 */
data class MicAnimationInfo(var micHeartPosition: String? = null, var micHeartPicUrl: String? = null) : Serializable, Cloneable {

    @Throws(CloneNotSupportedException::class)
    override fun clone(): Any {
        // Object.clone makes a shallow field copy. The shared String references are immutable, so
        // the copy's fields can be changed without affecting the original.
        return super.clone()
    }
}
