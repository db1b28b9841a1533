/*
 * Mutable, serializable holder for one room seat, bundling its mic state, seated member, animation
 * and charm display flags.
 */
package com.sysaza.base.core.bean

import java.io.Serializable

data class RoomSeatInfo(
        var roomMicInfo: RoomMicInfo? = null,//麦序情况
        var chatRoomMember: IMChatRoomMember? = null,//座位上的用户信息
        var animInfo: MicAnimationInfo? = null,
        var isOpenCharm: Boolean = false,//是否魅力值开关打开了
        var charmValue: Int = 0,
        var isHasSpecialSeat: Boolean = false,//是否有特殊麦序
) : Serializable
