/*
 * An ObjectBox entity for one badge: its lit and unlit image addresses, a lit flag, a name, a
 * sequence number and a type. It is also Parcelable and Serializable. BadgeInfoCursor stores it,
 * AttainmentVO holds lists of it, and BadgeItemBean groups it under a title. writeToParcel and the
 * Parcel constructor handle the seven fields in one fixed order, id first.
 */
package com.sysaza.base.core.user.bean;

import android.os.Parcel;
import android.os.Parcelable;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import java.io.Serializable;

@Entity
public class BadgeInfo implements Serializable, Parcelable {

    /**
     * AttainmentVO and BadgeItemBean pass this creator when they read lists of BadgeInfo from a
     * parcel.
     */
    public static final Creator<BadgeInfo> CREATOR = new Creator<BadgeInfo>() {
        @Override
        public BadgeInfo createFromParcel(Parcel in) {
            return new BadgeInfo(in);
        }

        @Override
        public BadgeInfo[] newArray(int size) {
            return new BadgeInfo[size];
        }
    };
    /**
     * The id is private, so BadgeInfo_ and BadgeInfoCursor read and assign it through getId and
     * setId.
     */
    @Id
    private long id;
    private String lightImgUrl;
    private boolean lightStatus;
    private String name;
    private int seqNo;
    private int type;
    private String unLightImgUrl;

    public BadgeInfo() {
    }

    public long getId() {
        return id;
    }

    public String getLightImgUrl() {
        return lightImgUrl;
    }

    public String getName() {
        return name;
    }

    public int getSeqNo() {
        return seqNo;
    }

    public int getType() {
        return type;
    }

    public String getUnLightImgUrl() {
        return unLightImgUrl;
    }

    public boolean isLightStatus() {
        return lightStatus;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLightImgUrl(String lightImgUrl) {
        this.lightImgUrl = lightImgUrl;
    }

    public void setLightStatus(boolean lightStatus) {
        this.lightStatus = lightStatus;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSeqNo(int seqNo) {
        this.seqNo = seqNo;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUnLightImgUrl(String unLightImgUrl) {
        this.unLightImgUrl = unLightImgUrl;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The id is parcelled, so unlike AttainmentVO the copy keeps its database id.
        dest.writeLong(this.id);
        dest.writeString(this.lightImgUrl);
        // Parcel here has no boolean write, so the flag is written as the byte 1 or 0.
        dest.writeByte(this.lightStatus ? (byte) 1 : (byte) 0);
        dest.writeString(this.name);
        dest.writeInt(this.seqNo);
        dest.writeInt(this.type);
        dest.writeString(this.unLightImgUrl);
    }

    /**
     * Reads fields in the exact order writeToParcel wrote them. Any nonzero byte becomes true.
     */
    protected BadgeInfo(Parcel in) {
        this.id = in.readLong();
        this.lightImgUrl = in.readString();
        this.lightStatus = in.readByte() != 0;
        this.name = in.readString();
        this.seqNo = in.readInt();
        this.type = in.readInt();
        this.unLightImgUrl = in.readString();
    }
}
