/*
 * Models one chat room message and maps it to a list row type for a multi-item adapter. The route
 * string picks the branch, then the attachment's first code, and for 107 its second code, refines
 * the choice. A face attachment with isHasLastIndex is shown as a bubble rather than a face. An
 * unknown or null route always gives the bubble type (0).
 */
package com.sysaza.base.core.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.sysaza.base.core.im.custom.bean.FaceAttachment
import com.sysaza.base.core.im.custom.bean.IMCustomAttachment
import com.sysaza.base.core.room.RoomTimeInfo
import com.sysaza.base.core.user.bean.UserInfo
import kotlin.jvm.JvmField

data class ChatRoomMessage(
    @JvmField
    var room_id: String? = null,
    @JvmField
    var content: String? = null,
    @JvmField
    var route: String? = null,
    @JvmField
    var sendUserInfo: UserInfo? = null,
    @JvmField
    var imChatRoomMember: IMChatRoomMember? = null,
    @JvmField
    var attachment: IMCustomAttachment? = null,
    @JvmField
    var timeInfo: RoomTimeInfo? = null,
    @JvmField
    var publicContentType: Int = 0,

    @JvmField
    var uid: String? = null
) : MultiItemEntity {
    /**
     * The distinct ints that itemType returns to pick a row layout.
     */
    companion object {
        const val TYPE_SCREEN__BUBBLE = 0
        const val TYPE_SCREEN_NORMAL = 1
        const val TYPE_SCREEN_FACE = 2
        const val TYPE_SCREEN_RED_PACKET = 3
        const val TYPE_SCREEN_RED_PACKET_DELAY = 4
    }

    /**
     * Recomputed on every read from route and attachment, so changing either field changes the
     * type. Example: route sendMessageReport with first 107 and second 1074 gives 4.
     */
    override val itemType: Int get() {

        when (route) {
            "sendTextReport" -> {
                return TYPE_SCREEN_NORMAL
            }

            "sendPublicMsgNotice" -> {
                // A null attachment is not 107, so this branch gives the normal type. In
                // sendMessageReport a null attachment gives the bubble type instead.
                return if (attachment?.first == 107) {
                    TYPE_SCREEN_RED_PACKET
                } else {
                    TYPE_SCREEN_NORMAL
                }
            }
            "sendMessageReport" -> {
                return when {
                    attachment?.first == 107 -> {
                        // sub types 1074 and 1075 are the delayed red packets
                        if (attachment?.second == 1074
                                || attachment?.second == 1075) {
                            TYPE_SCREEN_RED_PACKET_DELAY
                        } else {
                            TYPE_SCREEN_RED_PACKET
                        }
                    }
                    attachment?.first == 15 -> TYPE_SCREEN_NORMAL
                    attachment?.first == 9 -> {
                        // as? returns null for other attachment classes, so a first code of 9 on
                        // them gives the face type instead of an exception.
                        val faceAttachment = attachment as? FaceAttachment
                        if (faceAttachment != null && faceAttachment.isHasLastIndex) {
                            TYPE_SCREEN__BUBBLE
                        } else {
                            TYPE_SCREEN_FACE
                        }
                    }
                    else -> {
                        TYPE_SCREEN__BUBBLE
                    }
                }
            }

            else -> {
                return TYPE_SCREEN__BUBBLE
            }
        }
    }

}
