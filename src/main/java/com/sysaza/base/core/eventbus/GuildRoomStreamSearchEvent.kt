/*
 * Data class holding a start and an end time as Long values; nothing here checks that the start
 * comes before the end.
 */
package com.sysaza.base.core.eventbus

data class GuildRoomStreamSearchEvent(
    var startTime: Long,
    var endTime: Long
)
