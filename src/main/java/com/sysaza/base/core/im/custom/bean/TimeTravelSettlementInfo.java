/*
 * Holds a settlement text (comtext), a type value and a GiftVOS list, and can travel both as
 * Serializable and as an Android Parcelable. Its package-private fields and no-arg constructor are
 * what Gson fills in TimeMachineGiftListRespVOs.parseData.
 */
package com.sysaza.base.core.im.custom.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class TimeTravelSettlementInfo implements Serializable, Parcelable {


    String comtext;

    public String getComtext() {
        return comtext;
    }

    public List<GiftVOS> getList() {
        return list;
    }

    public int getType() {
        return type;
    }

    public void setComtext(String comtext) {
        this.comtext = comtext;
    }

    public void setList(List<GiftVOS> list) {
        this.list = list;
    }

    public void setType(int type) {
        this.type = type;
    }

    List<GiftVOS> list;
    int type;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is string, typed list, int; the Parcel constructor must read in exactly this
        // order or every later value is misread.
        dest.writeString(this.comtext);
        dest.writeTypedList(this.list);
        dest.writeInt(this.type);
    }

    public TimeTravelSettlementInfo() {
    }

    protected TimeTravelSettlementInfo(Parcel in) {
        this.comtext = in.readString();
        // Needs GiftVOS.CREATOR; a list written as null reads back as null, not as an empty list.
        this.list = in.createTypedArrayList(GiftVOS.CREATOR);
        this.type = in.readInt();
    }

    public static final Parcelable.Creator<TimeTravelSettlementInfo> CREATOR = new Parcelable.Creator<TimeTravelSettlementInfo>() {
        @Override
        public TimeTravelSettlementInfo createFromParcel(Parcel source) {
            return new TimeTravelSettlementInfo(source);
        }

        @Override
        public TimeTravelSettlementInfo[] newArray(int size) {
            return new TimeTravelSettlementInfo[size];
        }
    };
}
