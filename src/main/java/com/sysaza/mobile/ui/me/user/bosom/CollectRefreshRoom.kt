/*
 * Suspends while collecting a Unit flow, and asks the activity to reload room data once for each
 * emitted value.
 */
package com.sysaza.mobile.ui.me.user.bosom

import kotlinx.coroutines.flow.Flow

@Suppress("unused", "NOTHING_TO_INLINE", "UNUSED_PARAMETER")
internal inline suspend fun collectRefreshRoom(
    flow: Flow<Unit>,
    activity: BosomFriendRoomActivity,
) {
    flow.collect(RefreshRoomCollector(activity))
}
