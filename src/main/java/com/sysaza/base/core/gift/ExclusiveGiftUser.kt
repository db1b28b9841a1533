/*
 * Immutable per-user record for an exclusive gift; all properties default, and only count is
 * nullable.
 */
package com.sysaza.base.core.gift

import androidx.annotation.Keep

/**
 * Kept through code shrinking.
 */
@Keep
data class ExclusiveGiftUser(
    val avatar: String = "",
    val charmLevel: String = "",
    val count: Int? = null,
    val erbanNo: Int = 0,
    val experLevel: String = "",
    val giftId: Int = 0,
    val limitCount: Int = 0,
    val nick: String = "",
    val remake: String = "",
    val sendCount: Int = 0,
    val uid: Int = 0
)
