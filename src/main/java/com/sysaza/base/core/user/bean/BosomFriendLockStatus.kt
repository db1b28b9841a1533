/*
 * Holds a nickname and an unlock status, defaulting to empty and locked.
 */
package com.sysaza.base.core.user.bean

data class BosomFriendLockStatus(
    val nick: String = "",
    val status: Int = 0 // 0-未解锁, 1-已解锁
)
