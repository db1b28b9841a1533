/*
 * Holds a user's VIP data as a nullable privilege list and a nullable current level. The outer
 * class and both nested classes are Serializable, and every field type must be too, which is why
 * game holds VipGame.
 */
package com.sysaza.base.core.user.bean

import java.io.Serializable

class VipMainUser(
    val privilegeList: List<Privilege>? = null,
    val userVipLevel: UserVipLevel? = null
) : Serializable {

    /**
     * isShow and isToggleable are 0 or 1 ints, not booleans; drawNum, status, game and descUrl can
     * change after construction.
     */
    class Privilege(
        var drawNum: Int = 0,
        /**
         * 是否展示此权益 1-展示及点击 0不展示
         */
        val isShow: Int = 0,
        /**
         * 是否位置可切换 1-可切换 0-不可切换
         */
        val isToggleable: Int = 0,
        val levelSeq: Int = 0,
        val picUrl: String? = "",
        val iconUrl: String? = "",
        val privilegeId: Int = 0,
        val privilegeName: String? = "",
        val privilegeDesc: String? = "",
        var status: Int = 0,
        var game: List<VipGame>? = null,
        var descUrl: String? = "",
    ) : Serializable

    /**
     * Progress counts are Long and levelPercent is a Float; string fields default to empty rather
     * than null.
     */
    class UserVipLevel(
        val bgUrl: String? = "",
        val currentNum: Long = 0,
        val decayValue: Long = 0,
        val iconUrl: String? = "",
        val isConcealed: Int = 0,
        val leftNum: Long = 0,
        val leftTotalNum: Long = 0,
        val levelName: String? = "",
        val levelPercent: Float = 0.0f,
        val levelSeq: Int = 0,
        val needMax: Int = 0,
        val needMin: Int = 0,
        val nextLevelIcon: String? = "",
        val nextLevelSeq: Int = 0,
        val textColorCode: String? = "",
        val isActive: Boolean = false
    ) : Serializable
}
