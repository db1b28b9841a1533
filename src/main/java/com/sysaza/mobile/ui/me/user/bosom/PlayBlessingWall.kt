/*
 * Feeds blessing-wall entries into the danmaku display one at a time and suspends between them.
 */
package com.sysaza.mobile.ui.me.user.bosom

import com.sysaza.base.core.bosom.BosomFriendBlessWall

import kotlinx.coroutines.delay

@Suppress("unused", "NOTHING_TO_INLINE", "UNUSED_PARAMETER")
internal inline suspend fun playBlessingWall(
    data: List<BosomFriendBlessWall>,
    activity: BosomFriendRoomActivity,
) {
    // The range is inclusive and a pause also follows the last entry, so three entries take 900 to
    // 1800 ms. An empty list returns at once.
    data.forEach { wall ->
        activity.mDanmakuControl?.addDanmaku(wall)
        // Stagger the danmaku with a random pause of 300..600 ms
        delay((300..600).random().toLong())
    }
}
