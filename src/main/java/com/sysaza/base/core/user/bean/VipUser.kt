/*
 * Holds one member's VIP level, display styling and flags, stored as an ObjectBox entity and
 * passed between Android components as a Parcel or by Java serialization. A Parcel carries no
 * field names, so the Parcel constructor and writeToParcel must handle the fields in the same
 * order. equals and hashCode cover the same nine fields, so a fresh clone compares equal to its
 * source.
 */
package com.sysaza.base.core.user.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import java.io.Serializable
import kotlin.jvm.JvmField

/**
 * VIP 会员用户信息
 *
 */
@Keep
@Entity
class VipUser() : Serializable,Parcelable,Cloneable {
    //会员等级:
    var levelSeq: Int = 1
    //会员等级名称
    var levelName: String? = ""
    //会员图标 url
    var iconUrl: String? = ""
    //会员对应 app 名字颜色
    var textColorCode: String? = ""
    /**
     * ObjectBox primary key; 0 marks an unsaved object, and the store assigns an id when it is
     * put.
     */
    @Id
    @JvmField
    var id: Long = 0

    //0未隐身,1已隐身
    var isConcealed: Int = 0

    var days: Int = 0

    var visitorNum: Int = 0

    var isCloseWelcome:Int = 0

    /**
     * The order here must mirror writeToParcel exactly; a field added at a different position in
     * one method shifts every later value into the wrong property.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readLong()
        levelSeq = parcel.readInt()
        levelName = parcel.readString()
        iconUrl = parcel.readString()
        textColorCode = parcel.readString()
        isConcealed = parcel.readInt()
        days = parcel.readInt()
        visitorNum = parcel.readInt()
        isCloseWelcome = parcel.readInt()
    }

    override fun clone(): Any {
        return try {
            // super.clone() already copies every field shallowly, levelSeq included; the
            // assignments below set the same values again, and the shared String references are
            // harmless because String is immutable.
            val vipUser = super.clone() as VipUser
            vipUser.id = id
            vipUser.levelName = levelName
            vipUser.iconUrl = iconUrl
            vipUser.textColorCode = textColorCode
            vipUser.isConcealed = isConcealed
            vipUser.days = days
            vipUser.visitorNum = visitorNum
            vipUser.isCloseWelcome = isCloseWelcome
            vipUser
        } catch (e: CloneNotSupportedException) {
            throw RuntimeException(e)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires an exact class match, so a subclass instance never equals a VipUser.
        if (VipUser::class.java != other?.javaClass) return false
        other as VipUser
        if (id != other.id) return false
        if (levelSeq != other.levelSeq) return false
        if (isConcealed != other.isConcealed) return false
        if (days != other.days) return false
        if (visitorNum != other.visitorNum) return false
        if (isCloseWelcome != other.isCloseWelcome) return false
        if (levelName != other.levelName) return false
        if (iconUrl != other.iconUrl) return false
        if (textColorCode != other.textColorCode) return false
        return true
    }

    override fun hashCode(): Int {
        // For a default object, id 0 hashes to 0, then levelSeq 1 gives 31*0+1 = 1; each later
        // term multiplies the total by 31, and null strings add 0.
        var result = id.hashCode()
        result = 31 * result + levelSeq
        result = 31 * result + isConcealed
        result = 31 * result + days
        result = 31 * result + visitorNum
        result = 31 * result + isCloseWelcome
        result = 31 * result + (levelName?.hashCode() ?: 0)
        result = 31 * result + (iconUrl?.hashCode() ?: 0)
        result = 31 * result + (textColorCode?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "VipUser(id=$id, levelSeq=$levelSeq, levelName='$levelName', iconUrl='$iconUrl', textColorCode='$textColorCode', isConcealed=$isConcealed, days=$days, visitorNum=$visitorNum)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeInt(levelSeq)
        dest.writeString(levelName)
        dest.writeString(iconUrl)
        dest.writeString(textColorCode)
        dest.writeInt(isConcealed)
        dest.writeInt(days)
        dest.writeInt(visitorNum)
        dest.writeInt(isCloseWelcome)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR supplies the static CREATOR field that Android looks up to
     * rebuild a VipUser from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<VipUser> {
        override fun createFromParcel(parcel: Parcel): VipUser {
            return VipUser(parcel)
        }

        override fun newArray(size: Int): Array<VipUser?> {
            return arrayOfNulls(size)
        }
    }


}
