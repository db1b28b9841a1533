/*
 * Holds one blessing-wall message with its author's avatar, gender, nickname, id and level icons,
 * plus its creation time. Every field is mutable.
 */
package com.sysaza.base.core.bosom

class BosomFriendBlessWall {

    /** 留言 */
    var blessingContent: String? = null

    /** 头像 */
    var avatar: String? = null

    /** 性别 */
    var gender: Int? = null

    /** 昵称 */
    var nick: String? = null

    /** 用户id */
    var uid: Long = 0L

    /** 留言时间 */
    var createTime: Long = 0L

    /** 魅力等级图标 */
    var charmLevelPic: String? = null

    /** 经验等级图标 */
    var experLevelPic: String? = null

}
