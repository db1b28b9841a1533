/*
 * Data class pairing a coin count with a position; both are vars, so a receiver can change them
 * after construction.
 */
package com.sysaza.base.core.eventbus

data class GlobalTravelConfirmEvent(
    var coinNum: Int,
    var position: Int
)
