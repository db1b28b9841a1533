/*
 * Carries the last flower time, the current time and the wish value.
 */
package com.sysaza.base.core.bosom

data class BosomFriendFlower(
    /** 上一次开花时间 */
    var flowerTime: Long = 0L,
    /** 当前时间 */
    var now: Long = 0L,
    /** 当前心愿值 */
    var wishValue: Int = 0
)
