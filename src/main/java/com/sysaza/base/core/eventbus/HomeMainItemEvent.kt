/*
 * Data class carrying a single mutable integer tag id.
 */
package com.sysaza.base.core.eventbus

data class HomeMainItemEvent(
    var tagId: Int
)
