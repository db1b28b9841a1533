package com.sysaza.base.core.bean.pay

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

class WalletInfo : Serializable, MultiItemEntity {
    /**
     * itemType picks the adapter layout for this row and starts at 0 until set.
     */
    override var itemType = 0
    var lightNum //光币 人民币买的币币
            : Long = 0
    var goldNum //功豆 平台赠送的币币，就是功豆
            : Long = 0
    var spaceNum //空间币 创建空间 或者 评论空间需要的币币
            : Long = 0
    var uid //用户id
            : Long = 0
}
