/*
 * Holds the details of one red packet: the sender's profile fields, the counts, the status and the
 * message, plus a list of per-user entries. Every property has a default, so an instance can be
 * built with no arguments.
 */
package com.sysaza.base.core.room

import androidx.annotation.Keep
import com.sysaza.base.core.user.bean.VipUser

@Keep
data class RedPkgDetail(

    val avatar: String = "",

    val grapNum: Int = 0,

    val maxUid: Int = 0,

    val msg: String = "",

    val nick: String = "",

    val redStatus: Int = 0,

    val totalNum: Int = 0,

    val uid: Int = 0,

    val vipUser: VipUser?= null,

    val userDetailList: List<RedPkgDetailUser> = emptyList(),

) : java.io.Serializable {
    /**
     * best is the only var in either class, so it can be set after the entry has been built.
     */
    @Keep
    data class RedPkgDetailUser(

        val chatUrl: String = "",

        val createTime: Long = 0,

        val detailColor: String = "",

        val detailUrl: String = "",

        val id: Int = 0,

        val isOnMic: Int = 0,

        val msg: String = "",

        val openColor: String = "",
        val openUrl: String = "",

        val redAmount: Int = 0,
        val redStatus: Int = 0,
        val redUrl: String = "",
        val roomUid: Int = 0,

        val uid: Int = 0,

        val userAvatar: String = "",

        val userNick: String = "",

        var best: Boolean = false,
        val vipUser: VipUser?= null,

        ) : java.io.Serializable
}
