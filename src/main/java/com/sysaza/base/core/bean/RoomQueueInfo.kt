package com.sysaza.base.core.bean

import java.io.Serializable

/**
 * 房间队列信息
 * @param mRoomMicInfo 麦位信息
 * @param mChatRoomMember 成员信息
 * @param onMicType 麦位状态
 */
data class RoomQueueInfo(
    @JvmField
    var mRoomMicInfo: RoomMicInfo?,
    @JvmField
    var mChatRoomMember: IMChatRoomMember?,
    @JvmField
    var onMicType: Int = 0
) : Serializable
