/*
 * Forwards to ClickThrottle, so its 500 ms window is shared with ClickThrottle's other callers.
 */
package com.sysaza.base.utils

object FastClickUtil {
    @JvmStatic
    fun isFastClick(): Boolean = ClickThrottle.isFastClick()
}
