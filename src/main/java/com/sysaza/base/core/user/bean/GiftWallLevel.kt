/*
 * Holds one gift-wall level and can be passed as a Parcelable or through Java serialization. The
 * parcel constructor reads the four fields in the exact order writeToParcel writes them, so any
 * field change must update both together.
 */
package com.sysaza.base.core.user.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class GiftWallLevel(
    val currentNum: Int = 0,
    val iconUrl: String? = null,
    val levelName: String? = null,
    val levelSeq: Int = 0
) : Serializable, Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt())

    override fun describeContents() = 0
    /**
     * Writes two ints around two nullable strings; writeString accepts null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(currentNum)
        writeString(iconUrl)
        writeString(levelName)
        writeInt(levelSeq)
    }

    companion object CREATOR : Parcelable.Creator<GiftWallLevel> {
        override fun createFromParcel(parcel: Parcel) = GiftWallLevel(parcel)
        override fun newArray(size: Int) = arrayOfNulls<GiftWallLevel>(size)
    }
}
