/*
 * Defines a fan medal stored by ObjectBox, keyed by the room owner's uid, which can also cross
 * components as Serializable or Parcelable. The parcel constructor reads the fields in the same
 * order writeToParcel writes them, so any added field must go in the same place in both.
 */
package com.sysaza.base.core.user.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import java.io.Serializable

@Entity
@Keep
class FansMedal : Serializable, Parcelable {
    @Id
    @JvmField
    var roomUid: Long = 0//房主uid

    @JvmField
    var uid: Long = 0//粉丝uid

    @JvmField
    var nick: String? = null //房主昵称


    @JvmField
    var avatar: String? = null //房主头像

    @JvmField
    var fansNick: String? = null //粉丝团名称


    @JvmField
    var picUrl: String? = null //奖章头像

    /**
     * 是否使用
     */
    @JvmField
    var uesFlag = false

    /**
     * 官方房
     */
    var soloFansLevelVO: RoomMedalLevelInfo? = null

    /**
     * 个人房
     */
    var roomFansLevelVO: RoomMedalLevelInfo? = null

    constructor()

    constructor(parcel: Parcel) : this() {
        roomUid = parcel.readLong()
        uid = parcel.readLong()
        nick = parcel.readString()
        avatar = parcel.readString()
        fansNick = parcel.readString()
        picUrl = parcel.readString()
        // The boolean comes back from the single byte written in writeToParcel, where 1 means true
        // and 0 means false.
        uesFlag = parcel.readByte() != 0.toByte()
        // The class loader of RoomMedalLevelInfo lets the nested level objects be rebuilt, and a
        // null written by writeParcelable reads back as null.
        soloFansLevelVO = parcel.readParcelable(RoomMedalLevelInfo::class.java.classLoader)
        roomFansLevelVO = parcel.readParcelable(RoomMedalLevelInfo::class.java.classLoader)
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(roomUid)
        parcel.writeLong(uid)
        parcel.writeString(nick)
        parcel.writeString(avatar)
        parcel.writeString(fansNick)
        parcel.writeString(picUrl)
        parcel.writeByte(if (uesFlag) 1 else 0)
        parcel.writeParcelable(soloFansLevelVO, flags)
        parcel.writeParcelable(roomFansLevelVO, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FansMedal> {
        override fun createFromParcel(parcel: Parcel): FansMedal {
            return FansMedal(parcel)
        }

        override fun newArray(size: Int): Array<FansMedal?> {
            return arrayOfNulls(size)
        }
    }
}
