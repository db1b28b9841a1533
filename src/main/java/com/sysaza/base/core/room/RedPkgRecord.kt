/*
 * Describes one red packet record row as a MultiItemEntity. itemType is the only constructor
 * parameter without a default, so every caller must pass it.
 */
package com.sysaza.base.core.room

import androidx.annotation.Keep
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.sysaza.base.core.user.bean.VipUser

@Keep
class RedPkgRecord(

    val id: Int = 0,
    val roomUid: Int= 0,
    val title: String? = "",
    val uid: String = "",
    val userAvatar: String = "",
    val userNick: String = "",
    val createTime: Long = 0,
    val vipUser: VipUser?= null,


    override val itemType: Int
) : MultiItemEntity {

}
