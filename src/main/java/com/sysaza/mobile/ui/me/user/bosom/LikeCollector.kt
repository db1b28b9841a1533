/*
 * Each Unit flips the like state of the current room's cottage in place, adjusts its like count,
 * and then calls handleLike.
 */
package com.sysaza.mobile.ui.me.user.bosom

import kotlinx.coroutines.flow.FlowCollector

internal class LikeCollector(private val activity: BosomFriendRoomActivity) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        // Nothing happens until room info has been posted.
        activity.viewModel.roomInfoLiveData.value?.let { roomData ->
            val oldLike = roomData.cottage?.isLike == 1
            // With isLike 1 it becomes 0, so a count of 5 drops to 4; any other value becomes 1
            // and raises the count by one.
            val opt = if (oldLike) 2 else 1
            if (opt == 1) {
                roomData.cottage?.isLike = 1
                roomData.cottage?.likeNum = (roomData.cottage?.likeNum ?: 0L) + 1
            } else if (opt == 2) {
                roomData.cottage?.isLike = 0
                val likeNum = (roomData.cottage?.likeNum ?: 0L)
                // The count is floored at zero.
                roomData.cottage?.likeNum = if (likeNum > 0) likeNum - 1 else 0L
            }
            // This still runs when cottage is null and none of the safe-call updates took effect.
            activity.handleLike()
        }
    }
}
