/*
 * Holds a user's check-in summary: monthly and consecutive counts, an optional medal, every
 * check-in date and sign-day wish values. Both lists default to empty, not null.
 */
package com.sysaza.base.core.bosom

import com.sysaza.base.core.bean.medal.UserMedal

data class BosomFriendCheckedRecord(

    /** 本月签到天数 / 本月用户在该农舍已签到的次数 */
    var complementNum: Int = 0,

    /** 连续签到天数 */
    var continueDay: Int = 0,

    /** 荣誉勋章*/
    var medal: UserMedal.GloryMedal? = null,

    /** 所有签到记录 */
    var signList: List<CheckedDate> = emptyList(),

    val nextSignInfo: List<CheckedProfit> = emptyList()

) {

    data class CheckedDate(
        var cottageId: Long = 0L,
        var date: String? = null,
        var uid: Long = 0L
    )

    /**
     * Each entry pairs a sign day with a wish value.
     */
    data class CheckedProfit(
        var signDay: Int = 0,
        var wishValue: Int = 0
    )
}
