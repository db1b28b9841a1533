/*
 * After a room update, posts a RoomScreenSwitchEvent carrying the public chat switch state on the
 * default EventBus.
 */
package com.sysaza.mobile.ui.room.main

import com.sysaza.base.core.eventbus.RoomScreenSwitchEvent
import com.sysaza.base.core.room.bean.RoomInfo
import org.greenrobot.eventbus.EventBus

internal suspend fun onRoomUpdated(
    data: RoomInfo,
    isPublicChatSwitch: Boolean
) {
    EventBus.getDefault().post(RoomScreenSwitchEvent(isPublicChatSwitch))
}
