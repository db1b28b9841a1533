package com.sysaza.base.core.user.bean

import com.sysaza.base.core.room.bean.RoomInfo
import java.io.Serializable

/**
 * Serializable, so it can go into a Bundle or Intent extra; every field defaults to 0, false or
 * null.
 */
class AttentionInfo :Serializable{

    var uid:Long=0//用户uid

    var nick: String?=null//用户昵称
    var avatar:String?=null//用户头像

    var gender:Int=0//性别：1、男 2、女
    var isValid:Boolean=false//是否vip

    var inRoom:Boolean=false//是否在房间：true在，false不在

    var type: Int=0//1正常 2 密友  3 特别关注
    var title:String?=null//房间名

    var uidList:List<Long>?=null//一堆一堆的uid数组
    //粉丝数量
    var fansNum:Long=0

    var vipUser: VipUser?=null
    //房间信息
    var userInRoom: RoomInfo?=null

    // 1:在线 2：最近在线 3：已关闭 4：正常  在线用户
    var operatorStatus:Int=0

    //特别关注
    var specialCare:Boolean=false

}
