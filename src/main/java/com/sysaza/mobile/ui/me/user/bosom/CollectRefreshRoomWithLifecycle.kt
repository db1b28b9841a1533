/*
 * Ties room-refresh collection to a lifecycle, so refresh signals are handled only while the owner
 * is at least in minState.
 */
package com.sysaza.mobile.ui.me.user.bosom

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

@Suppress("unused", "NOTHING_TO_INLINE", "UNUSED_PARAMETER")
private inline suspend fun collectRefreshRoomWithLifecycle(
    owner: LifecycleOwner,
    minState: Lifecycle.State,
    flow: Flow<Unit>,
    activity: BosomFriendRoomActivity,
) {
    // repeatOnLifecycle cancels the collection when the owner drops below minState and restarts it
    // on re-entry, suspending until the owner is destroyed.
    owner.repeatOnLifecycle(minState) {
        collectRefreshRoom(flow, activity)
    }
}
