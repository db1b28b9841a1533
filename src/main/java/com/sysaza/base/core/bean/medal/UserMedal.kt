/*
 * Groups three nullable lists of GloryMedal. All nested types are Serializable, so the whole tree
 * can be serialized together.
 */
package com.sysaza.base.core.bean.medal

import java.io.Serializable

data class UserMedal(
    var wearMedalList: List<GloryMedal>? = null,
    var memoryMedalList: List<GloryMedal>? = null,
    var gloryMedalList: List<GloryMedal>? = null
): Serializable {
    /**
     * Medals can nest: seriesList holds further GloryMedal entries. Every nested element must stay
     * Serializable, or serializing the parent fails.
     */
    data class GloryMedal(
        val medalId: Long = 0L,
        val picUrl: String? = null,
        val medalName: String? = null,
        val vggUrl: String? = null,
        val createTime: Long = 0L,
        val residueDate: Int = 0,
        val percent: Int = 0,
        val content: String? = null,
        val isUse: Int = 0,
        val status: Int = 0,
        val gloryUserList: List<GloryUserModel>? = null,
        val seriesList: List<GloryMedal>? = null
    ): Serializable

    /**
     * Serialization of a GloryMedal reaches these entries through gloryUserList.
     */
    data class GloryUserModel(
        val avatar: String? = null,
        val uid: Long = 0L,
        val nick: String? = null,
        val time: Long = 0L
    ): Serializable
}
