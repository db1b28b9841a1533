/*
 * Holds one certification tag that can travel as Serializable or Parcelable. The parcel
 * constructor reads the fields in exactly the order writeToParcel writes them, so the two must
 * change together.
 */
package com.sysaza.base.core.user.bean

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

class CertTagList:Serializable,Parcelable {
    var certTagUrl:String?=null//认证图片
     var certShowUrl:String?=null //认证展示图片
    var remake:String?=null //认证图片的描述
    var createTime:Long=0//认证的时间戳，毫秒

    var certName:String ?= null

    constructor()

    /**
     * A string written as null reads back as null, so null fields survive the round trip.
     */
    constructor(parcel: Parcel) : this() {
        certTagUrl = parcel.readString()
        certShowUrl = parcel.readString()
        remake = parcel.readString()
        createTime = parcel.readLong()
        certName = parcel.readString()
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(certTagUrl)
        parcel.writeString(certShowUrl)
        parcel.writeString(remake)
        parcel.writeLong(createTime)
        parcel.writeString(certName)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android uses this to rebuild tags and arrays of tags from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<CertTagList> {
        override fun createFromParcel(parcel: Parcel): CertTagList {
            return CertTagList(parcel)
        }

        override fun newArray(size: Int): Array<CertTagList?> {
            return arrayOfNulls(size)
        }
    }
}
