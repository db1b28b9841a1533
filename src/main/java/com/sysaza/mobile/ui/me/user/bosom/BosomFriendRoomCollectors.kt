/*
 * These helpers connect the room activity's flows to their collector classes. The bless-wall and
 * share-dialog flows are collected only while the owner is at least in the given state, and
 * collection restarts each time the owner re-enters it.
 */
package com.sysaza.mobile.ui.me.user.bosom

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

import com.sysaza.base.core.bosom.BosomFriendBlessWall

import kotlinx.coroutines.flow.Flow

private suspend fun Flow<BosomFriendBlessWall>.collectBlessWall(
    owner: LifecycleOwner, state: Lifecycle.State,
    activity: BosomFriendRoomActivity
) {
    // repeatOnLifecycle suspends until the owner is destroyed, so callers should launch this in
    // its own coroutine.
    owner.repeatOnLifecycle(state) { collect(BlessWallCollector(activity)) }
}

private suspend fun Flow<Pair<Number, Boolean?>>.collectShareDia(
    owner: LifecycleOwner, state: Lifecycle.State,
    activity: BosomFriendRoomActivity
) {
    owner.repeatOnLifecycle(state) { collect(ShareDiaCollector(activity)) }
}

private suspend fun Flow<Unit>.collectLike(
    activity: BosomFriendRoomActivity
) {
    // This runs without lifecycle gating and keeps collecting until the calling coroutine is
    // cancelled.
    collect(LikeCollector(activity))
}
