/*
 * Holds a read-only cancel flag and a Long uid.
 */
package com.sysaza.base.core.eventbus

class PraiseEvent(
    val cancel: Boolean,
    val uid: Long
)
