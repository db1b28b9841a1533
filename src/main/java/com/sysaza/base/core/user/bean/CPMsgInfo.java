/*
 * Entity stored in an ObjectBox database and also passed between Android components as a
 * Parcelable or Serializable. The @Id field id is the database key, and the other fields hold two
 * sets of avatar, nickname and uid values, a cp id, a day count and three flags. writeToParcel and
 * the Parcel constructor must handle the fields in exactly the same order, and CREATOR is what
 * Android uses to rebuild instances from a Parcel. CPMsgInfoCursor reads these fields through the
 * getters when saving.
 */
package com.sysaza.base.core.user.bean;

import android.os.Parcel;
import android.os.Parcelable;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import java.io.Serializable;

@Entity
public class CPMsgInfo implements Serializable, Parcelable {
    /**
     * ObjectBox key: 0 means not yet stored, and a put writes the assigned value back here. The
     * field is public because CPMsgInfoCursor and the id getter in CPMsgInfo_ read and write it
     * directly.
     */
    @Id
    public long id;

    private String cpAvatar;
    private String cpTitlePicUrl;
    private String cpNick;
    private String avatar;
    private long cpId;
    private long cpUid;
    private int days;
    private boolean isFormCp;
    private boolean isMyFormCp;
    private boolean isSign;
    private String nick;
    private long uid;


    /**
     * The no-argument constructor lets ObjectBox create instances when it reads this entity from
     * the database.
     */
    public CPMsgInfo() {

    }

    public String getAvatar() {
        return avatar;
    }

    public String getCpAvatar() {
        return cpAvatar;
    }

    public long getCpId() {
        return cpId;
    }

    public String getCpNick() {
        return cpNick;
    }

    public String getCpTitlePicUrl() {
        return cpTitlePicUrl;
    }

    public long getCpUid() {
        return cpUid;
    }

    public int getDays() {
        return days;
    }

    public long getId() {
        return id;
    }

    public String getNick() {
        return nick;
    }

    public long getUid() {
        return uid;
    }

    public boolean isFormCp() {
        return isFormCp;
    }

    public boolean isMyFormCp() {
        return isMyFormCp;
    }

    public boolean isSign() {
        return isSign;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCpAvatar(String cpAvatar) {
        this.cpAvatar = cpAvatar;
    }

    public void setCpId(long cpId) {
        this.cpId = cpId;
    }

    public void setCpNick(String cpNick) {
        this.cpNick = cpNick;
    }

    public void setCpTitlePicUrl(String cpTitlePicUrl) {
        this.cpTitlePicUrl = cpTitlePicUrl;
    }

    public void setCpUid(long cpUid) {
        this.cpUid = cpUid;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public void setFormCp(boolean formCp) {
        isFormCp = formCp;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMyFormCp(boolean myFormCp) {
        isMyFormCp = myFormCp;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setSign(boolean sign) {
        isSign = sign;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcelled content holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is a contract with CPMsgInfo(Parcel): four strings, two longs, an int,
        // three flag bytes, nick, then uid. Changing one side without the other shifts every later
        // read. id is not written, so a copy rebuilt from a Parcel has id 0.
        dest.writeString(this.cpAvatar);
        dest.writeString(this.cpTitlePicUrl);
        dest.writeString(this.cpNick);
        dest.writeString(this.avatar);
        dest.writeLong(this.cpId);
        dest.writeLong(this.cpUid);
        dest.writeInt(this.days);
        // Booleans go out as byte 1 or 0 and are read back as true for any non-zero byte.
        dest.writeByte(this.isFormCp ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isMyFormCp ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSign ? (byte) 1 : (byte) 0);
        dest.writeString(this.nick);
        dest.writeLong(this.uid);
    }

    /**
     * Used by CREATOR to rebuild an instance; it must read the fields in the exact order
     * writeToParcel wrote them.
     */
    protected CPMsgInfo(Parcel in) {
        this.cpAvatar = in.readString();
        this.cpTitlePicUrl = in.readString();
        this.cpNick = in.readString();
        this.avatar = in.readString();
        this.cpId = in.readLong();
        this.cpUid = in.readLong();
        this.days = in.readInt();
        this.isFormCp = in.readByte() != 0;
        this.isMyFormCp = in.readByte() != 0;
        this.isSign = in.readByte() != 0;
        this.nick = in.readString();
        this.uid = in.readLong();
    }

    public static final Parcelable.Creator<CPMsgInfo> CREATOR = new Parcelable.Creator<CPMsgInfo>() {
        @Override
        public CPMsgInfo createFromParcel(Parcel source) {
            return new CPMsgInfo(source);
        }

        @Override
        public CPMsgInfo[] newArray(int size) {
            return new CPMsgInfo[size];
        }
    };
}
