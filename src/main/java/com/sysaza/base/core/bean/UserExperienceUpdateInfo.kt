/*
 * Charm and experience level pictures with sequence numbers, plus message and uid; only the four
 * level members are Java fields.
 */
package com.sysaza.base.core.bean

import kotlin.jvm.JvmField

class UserExperienceUpdateInfo {
    @JvmField
    var charmLevelPic: String? = null

    @JvmField
    var charmLevelSeq = 0

    @JvmField
    var experienceLevelPic: String ?= null

    @JvmField
    var experienceLevelSeq = 0

    var msg: String? = null

    var uid = 0

}
