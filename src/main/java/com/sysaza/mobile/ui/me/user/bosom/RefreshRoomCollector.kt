/*
 * Turns every Unit emission into a call to requestRoomData(false) on the activity.
 */
package com.sysaza.mobile.ui.me.user.bosom

import kotlinx.coroutines.flow.FlowCollector

internal class RefreshRoomCollector(
    private val activity: BosomFriendRoomActivity,
) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        activity.requestRoomData(false)
    }
}
