/*
 * Holds a voice gift record as a serializable, cloneable value whose equality and hash cover all
 * four fields.
 */
package com.sysaza.base.core.bean

import java.io.Serializable

data class VoiceGift(var giftId: Int = 0,
                     var voiceType: String? = null,
                     var startTime: Long = 0L,
                     var voiceTime: Int = 0): Serializable, Cloneable {
    /**
     * Object.clone copies fields shallowly; here the fields are primitives plus an immutable
     * String, so nothing mutable is shared.
     */
    public override fun clone(): Any {
        return super.clone()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as VoiceGift

        if (giftId != other.giftId) return false
        if (startTime != other.startTime) return false
        if (voiceTime != other.voiceTime) return false
        if (voiceType != other.voiceType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = giftId
        // With giftId 1, startTime 0, voiceTime 2 and a null voiceType, the hash runs 1, 31, 963,
        // then 29853.
        result = 31 * result + startTime.hashCode()
        result = 31 * result + voiceTime
        result = 31 * result + (voiceType?.hashCode() ?: 0)
        return result
    }
}
