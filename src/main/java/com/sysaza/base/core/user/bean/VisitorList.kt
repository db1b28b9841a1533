/*
 * One visitor entry with profile fields, a read flag and an optional VipUser; defaults on every
 * field allow building it with no arguments.
 */
package com.sysaza.base.core.user.bean

import java.io.Serializable

data class VisitorList(
    val avatar: String?=null,
    val charmLevelPic: String?=null,
    val createTime: Long=0,
    val erbanNo: Long=0,
    val experLevelPic: String?=null,
    val id: Int=0,
    val isRead: Boolean=false,
    val nick: String?=null,
    val uid: Int=0,
    val gender: Int=0,
    val vipUser: VipUser?=null
):Serializable
