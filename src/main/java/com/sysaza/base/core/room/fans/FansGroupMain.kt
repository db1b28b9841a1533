/*
 * Immutable data holders for a fans group: one container with a level summary, a user summary and
 * a task list, each nested class nullable. Every parameter has a default, so any subset can be
 * given; @Keep keeps them through code shrinking.
 */
package com.sysaza.base.core.room.fans

import androidx.annotation.Keep

@Keep
data class FansGroupMain(
    val roomFansLevel: RoomFansLevel? = null,
    val roomFansUser: RoomFansUser? = null,
    val taskList: List<Task>? = null
) {
    @Keep
    data class RoomFansLevel(
        val currentNum: Int? = null,
        val dayMax: Int? = null,
        val leftNum: Int? = null,
        val leftTotalNum: Int? = null,
        val levelIcon: String? = null,
        val levelIconSmall: String? = null,
        val levelName: String? = null,
        val levelPercent: Float? = null,
        val levelSeq: Int? = null,
        val nextLevelSeq: Int? = null,
        val todayNum: Int? = null
    )

    /**
     * Only status is non-null here, defaulting to 0.
     */
    @Keep
    data class RoomFansUser(
        val avatar: String? = null,
        val erbanNo: Int? = null,
        val fansNick: String? = null,
        val fansNum: Int? = null,
        val goldNum: Int? = null,
        val isUnion: Boolean? = null,
        val uid: Int? = null,
        val status: Int = 0
    )

    /**
     * Counters, id, status and type default to 0, so an absent value reads as 0, not null.
     */
    @Keep
    data class Task(
        val buttonText: String? = null,
        val content: String? = null,
        val finishNum: Int = 0,
        val id: Int = 0,
        val limitNum: Int = 0,
        val name: String? = null,
        val status: Int = 0,
        val type: Int = 0
    )
}
