/*
 * Runs room-refresh collection only while the lifecycle owner is at least in minState, and
 * suspends the caller until the owner is destroyed.
 */
package com.sysaza.mobile.ui.me.user.bosom

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

@Suppress("unused", "NOTHING_TO_INLINE", "UNUSED_PARAMETER")
private inline suspend fun repeatRefreshRoomOnLifecycle(
    owner: LifecycleOwner,
    minState: Lifecycle.State,
    flow: Flow<Unit>,
    activity: BosomFriendRoomActivity,
) {
    // Falling below minState cancels the collecting coroutine, and a fresh collection starts each
    // time that state is reached again.
    owner.repeatOnLifecycle(minState) {
        collectRefreshRoom(flow, activity)
    }
}
