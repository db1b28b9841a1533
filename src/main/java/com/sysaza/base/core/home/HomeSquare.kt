/*
 * Holds a home square entry: member carries the nick, avatar and VipUser of the member being
 * shown, and custom carries the message content with its nested SquareData text fields.
 */
package com.sysaza.base.core.home

import com.sysaza.base.core.user.bean.VipUser

class HomeSquare {

    /**
     * 自己超管之类的
     */
    class SquareData {
        var msg: String? = null
        var remake: String? = null
    }

    /**
     * 自定义的消息里获取的
     */
    class SquareContent {
        var first=0
        var second=0
        var data: SquareData? = null
    }


    /**
     * 冠名的时候
     */
    class SquareMember {
        var nick: String? = null
        var avatar: String? = null
        var vipUser: VipUser? =null
    }


    /**
     * 冠名的时候
     */
    var member: SquareMember? = null

    /**
     * 消息
     */
    var custom: SquareContent? = null
}
