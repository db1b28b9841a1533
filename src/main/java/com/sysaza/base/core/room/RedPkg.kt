package com.sysaza.base.core.room

import com.sysaza.base.core.user.bean.VipUser

import java.io.Serializable

/**
 * 房间红包
 */
data class RedPkg (
    val chatUrl: String = "",
    val createTime: String = "",
    val detailColor: String = "",
    val detailUrl: String = "",
    val id: Int = 0,
    val server_msg_id: Long? = 0,
    val isOnMic: Int? = 0,
    val msg: String = "",
    val openColor: String = "",
    val openUrl: String = "",
    val redAmount: Int = 0,
    val redStatus: Int = 0,
    val redUrl: String = "",
    val roomUid: Int = 0,
    val title: String = "",
    val uid: Long = 0,
    val userAvatar: String = "",
    val userNick: String = "",
    val vipUser: VipUser? = null,
    val type: Int = 0,
    val delayTime: Int = 0,
    val pullTime: Long = 0,
    val remake: String = "",
    /** The account of the record's user, the amount they got, how they got it and their balance after. */
    val userNo: String = "",
    val getAmount: Long = 0,
    val recvRedType: Int = 0,
    val balance: Double = 0.0,
): Serializable
