/*
 * Serializable, cloneable surprise box gift whose equality, hash and text form are written by hand
 * instead of generated.
 */
package com.sysaza.base.core.bean

import java.io.Serializable

data class SurpriseBoxGift(
        var surpriseId: Int = 0,
        var vggUrl: String? = null,
        var goldPrice: Long = 0,
        var startTime: Long = 0,
        var surpriseName: String? = null,
        var picUrl: String? = null,
        var remainTime: Long = 0, //剩余开启次数
        var effectiveTime: Long = 0, //有效时长
        var pagUrl: String? = null
) : Serializable, Cloneable {
    /**
     * super.clone() makes a shallow field-by-field copy, so the clone and the source share the
     * same immutable String references.
     */
    @Throws(CloneNotSupportedException::class)
    override fun clone(): Any {
        return super.clone()
    }

    /**
     * Compares eight fields and leaves pagUrl out, so two gifts that differ only in pagUrl count
     * as equal, and a clone always equals its source.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class; a null other has a null javaClass, which never
        // matches, so the result is false.
        if (javaClass != other?.javaClass) return false

        other as SurpriseBoxGift

        if (surpriseId != other.surpriseId) return false
        if (goldPrice != other.goldPrice) return false
        if (startTime != other.startTime) return false
        if (remainTime != other.remainTime) return false
        if (effectiveTime != other.effectiveTime) return false
        if (vggUrl != other.vggUrl) return false
        if (surpriseName != other.surpriseName) return false
        if (picUrl != other.picUrl) return false

        return true
    }

    /**
     * Hashes the same eight fields as equals with the 31 multiplier, so equal gifts get equal
     * hashes; a null string adds 0.
     */
    override fun hashCode(): Int {
        var result = surpriseId
        result = 31 * result + goldPrice.hashCode()
        result = 31 * result + startTime.hashCode()
        result = 31 * result + remainTime.hashCode()
        result = 31 * result + effectiveTime.hashCode()
        result = 31 * result + (vggUrl?.hashCode() ?: 0)
        result = 31 * result + (surpriseName?.hashCode() ?: 0)
        result = 31 * result + (picUrl?.hashCode() ?: 0)
        return result
    }

    // pagUrl is left out of the text form
    override fun toString(): String {
        return "SurpriseBoxGift(surpriseId=$surpriseId, vggUrl=$vggUrl, goldPrice=$goldPrice, startTime=$startTime, surpriseName=$surpriseName, picUrl=$picUrl, remainTime=$remainTime, effectiveTime=$effectiveTime)"
    }
}
