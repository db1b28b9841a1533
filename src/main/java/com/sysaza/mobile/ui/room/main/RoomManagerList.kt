/*
 * Stores the given chat-room member list as the shared room manager list held by
 * AvRoomDataManager.
 */
package com.sysaza.mobile.ui.room.main

import com.sysaza.base.core.bean.IMChatRoomMember
import com.sysaza.base.core.manager.AvRoomDataManager

internal suspend fun setRoomManagerList(list: List<IMChatRoomMember>) {
    AvRoomDataManager.get().mRoomManagerList = list
}
