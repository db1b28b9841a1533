/*
 * Pairs an integer type with an optional RoomTimeInfo that may be null.
 */
package com.sysaza.base.core.eventbus

import com.sysaza.base.core.room.RoomTimeInfo

data class RoomTimeCountDownEvent(val type: Int, val info: RoomTimeInfo?)
