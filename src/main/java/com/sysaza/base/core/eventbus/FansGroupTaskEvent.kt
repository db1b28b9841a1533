/*
 * Data class carrying one integer type; two instances with the same type value are equal.
 */
package com.sysaza.base.core.eventbus

data class FansGroupTaskEvent(val type: Int) {
}
