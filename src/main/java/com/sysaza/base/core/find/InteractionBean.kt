/*
 * Holds one interaction record linking a sender, a receiver and a moment. Every property has a
 * default, so an instance can be built with no arguments and then filled through named parameters
 * or copy.
 */
package com.sysaza.base.core.find

/**
 * String properties default to empty text, but their types stay nullable, so a caller can still
 * pass or receive null.
 */
data class InteractionBean (
        val fromNick: String? = "",
        val readStatus: Int = 0,
        val updateDate: String? = "",
        val momentsPic: String? = "",
        val pid: Long = 0,
        val momentId: Long = 0,
        val type: Int = 0,
        val uid: Long = 0,
        val receiveGender: Int = 0,
        val fromUid: Long = 0,
        val context: String? = "",
        val fromGender: Int = 0,
        val momentUid: Long = 0,
        val callUid: Long = 0,
        val id: Long = 0,
        val receiveNick: String? = "",
        val fromAvatar: String? = "",
        val createDate: Long = 0,
        val playerId: Long = 0,
        val receiveAvatar: String? = "",
        val momentContext: String? = "",
        val pidNick: String? = "",
        val specialCare: Boolean = false
)
