/*
 * Pushes one blessing-wall entry onto the activity's danmaku display, and does nothing when
 * mDanmakuControl is null.
 */
package com.sysaza.mobile.ui.me.user.bosom

import com.sysaza.base.core.bosom.BosomFriendBlessWall

@Suppress("unused", "NOTHING_TO_INLINE", "UNUSED_PARAMETER")
internal inline suspend fun loadBlessWall(
    activity: BosomFriendRoomActivity,
    wall: BosomFriendBlessWall,
) {
    activity.mDanmakuControl?.addDanmaku(wall)
}
