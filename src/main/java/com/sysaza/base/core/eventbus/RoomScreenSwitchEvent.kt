/*
 * Holds one Boolean open flag; data class equality compares that flag by value.
 */
package com.sysaza.base.core.eventbus

data class RoomScreenSwitchEvent(
    val open: Boolean
)
