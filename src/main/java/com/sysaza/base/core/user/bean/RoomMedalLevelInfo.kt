/*
 * Holds room medal level progress and can be passed as a Parcelable or through serialization.
 * Every field is nullable, so the numbers go through writeValue and readValue, which keep null,
 * instead of writeInt and writeDouble.
 */
package com.sysaza.base.core.user.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class RoomMedalLevelInfo(
    val currentNum: Int? = null,
    val leftTotalNum: Int? = null,
    val levelPercent: Double? = null,
    val levelIcon: String? = null
) : Serializable, Parcelable {
    /**
     * The as? casts turn a null read back into null rather than throwing, and the read order must
     * match writeToParcel.
     */
    constructor(parcel: Parcel) : this(
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readValue(Double::class.java.classLoader) as? Double,
            parcel.readString())

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeValue(currentNum)
        writeValue(leftTotalNum)
        writeValue(levelPercent)
        writeString(levelIcon)
    }

    companion object CREATOR : Parcelable.Creator<RoomMedalLevelInfo> {
        override fun createFromParcel(parcel: Parcel) = RoomMedalLevelInfo(parcel)
        override fun newArray(size: Int) = arrayOfNulls<RoomMedalLevelInfo>(size)
    }
}
