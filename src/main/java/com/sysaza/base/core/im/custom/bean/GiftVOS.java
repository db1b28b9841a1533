/*
 * Holds one flat record of gift values (ids, counts, prices, type codes) together with per-user
 * values such as nick, avatar, level picture URLs and a nested VipUser, all read and written
 * through plain getters and setters. An instance can be passed between Android components as a
 * Parcel and can also go through Java serialization. writeToParcel and the Parcel constructor work
 * as a pair: the constructor must read exactly the fields writeToParcel writes, in the same order
 * and with the same primitive widths, because a Parcel carries no field names. CREATOR is the
 * entry point Android uses to rebuild an instance from that stream.
 */
package com.sysaza.base.core.im.custom.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.sysaza.base.core.user.bean.VipUser;

import java.io.Serializable;

/**
 * Java serialization of an instance also serializes vipUser, so it succeeds only when the object
 * held there is itself serializable or the field is null.
 */
public class GiftVOS implements Serializable, Parcelable {

    private int prizeType;
    private String picUrl;
    private int giftNum;
    private int goldPrice;
    private long giftId;
    private int type;

    private String giftName;
    private long uid;
    private int rank;
    private String nick;
    private String avatar;
    private int giftGold;
    private String experLevelPic;//经验等级图片URL
    private String charmLevelPic;//魅力等级图片URL
    private int val;
    private long erbanNo;
    private int luckyStatus;

    private int bossStatus;

    private VipUser vipUser;

    public String getAvatar() {
        return avatar;
    }

    public int getBossStatus() {
        return bossStatus;
    }

    public String getCharmLevelPic() {
        return charmLevelPic;
    }

    public long getErbanNo() {
        return erbanNo;
    }

    public String getExperLevelPic() {
        return experLevelPic;
    }

    public int getGiftGold() {
        return giftGold;
    }

    public long getGiftId() {
        return giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public int getGoldPrice() {
        return goldPrice;
    }

    public int getLuckyStatus() {
        return luckyStatus;
    }

    public String getNick() {
        return nick;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getPrizeType() {
        return prizeType;
    }

    public int getRank() {
        return rank;
    }

    public int getType() {
        return type;
    }

    public long getUid() {
        return uid;
    }

    public int getVal() {
        return val;
    }

    public VipUser getVipUser() {
        return vipUser;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBossStatus(int bossStatus) {
        this.bossStatus = bossStatus;
    }

    public void setCharmLevelPic(String charmLevelPic) {
        this.charmLevelPic = charmLevelPic;
    }

    public void setErbanNo(long erbanNo) {
        this.erbanNo = erbanNo;
    }

    public void setExperLevelPic(String experLevelPic) {
        this.experLevelPic = experLevelPic;
    }

    public void setGiftGold(int giftGold) {
        this.giftGold = giftGold;
    }

    public void setGiftId(long giftId) {
        this.giftId = giftId;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public void setGoldPrice(int goldPrice) {
        this.goldPrice = goldPrice;
    }

    public void setLuckyStatus(int luckyStatus) {
        this.luckyStatus = luckyStatus;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setPrizeType(int prizeType) {
        this.prizeType = prizeType;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setVal(int val) {
        this.val = val;
    }

    public void setVipUser(VipUser vipUser) {
        this.vipUser = vipUser;
    }

    /**
     * Leaves every number at 0 and every string and vipUser at null until the setters run.
     */
    public GiftVOS() {
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the flattened form holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is a contract with the GiftVOS(Parcel) constructor; for example, adding a
        // string after picUrl here without reading it there would make giftNum be read from that
        // string's bytes and shift every later field.
        dest.writeInt(this.prizeType);
        // writeString accepts null, and readString on the other side gives null back, so unset
        // strings survive the round trip.
        dest.writeString(this.picUrl);
        dest.writeInt(this.giftNum);
        dest.writeInt(this.goldPrice);
        dest.writeLong(this.giftId);
        dest.writeInt(this.type);
        dest.writeString(this.giftName);
        dest.writeLong(this.uid);
        dest.writeInt(this.rank);
        dest.writeString(this.nick);
        dest.writeString(this.avatar);
        dest.writeInt(this.giftGold);
        dest.writeString(this.experLevelPic);
        dest.writeString(this.charmLevelPic);
        dest.writeInt(this.val);
        dest.writeLong(this.erbanNo);
        dest.writeInt(this.luckyStatus);
        dest.writeInt(this.bossStatus);
        // writeValue prefixes a type tag, so a null vipUser is written as a null marker, and a
        // non-null VipUser must be a type Parcel can write, such as Parcelable or Serializable, or
        // this throws at runtime.
        dest.writeValue(this.vipUser);
    }

    /**
     * Rebuilds an instance by reading back each field in writeToParcel's order; it is protected,
     * and CREATOR calls it.
     */
    protected GiftVOS(Parcel in) {
        this.prizeType = in.readInt();
        this.picUrl = in.readString();
        this.giftNum = in.readInt();
        this.goldPrice = in.readInt();
        this.giftId = in.readLong();
        this.type = in.readInt();
        this.giftName = in.readString();
        this.uid = in.readLong();
        this.rank = in.readInt();
        this.nick = in.readString();
        this.avatar = in.readString();
        this.giftGold = in.readInt();
        this.experLevelPic = in.readString();
        this.charmLevelPic = in.readString();
        this.val = in.readInt();
        this.erbanNo = in.readLong();
        this.luckyStatus = in.readInt();
        this.bossStatus = in.readInt();
        // The VipUser class loader lets readValue find that class when the tag names it; the cast
        // throws only if a different non-null type was written.
        this.vipUser = (VipUser) in.readValue(VipUser.class.getClassLoader());
    }

    /**
     * Android looks up this public static field by the name CREATOR when unparceling GiftVOS, so
     * the name and modifiers must stay as they are.
     */
    public static final Parcelable.Creator<GiftVOS> CREATOR = new Parcelable.Creator<GiftVOS>() {
        @Override
        public GiftVOS createFromParcel(Parcel source) {
            return new GiftVOS(source);
        }

        @Override
        public GiftVOS[] newArray(int size) {
            // Returns an array of the requested length filled with nulls, used when a typed array
            // of GiftVOS is read from a Parcel.
            return new GiftVOS[size];
        }
    };
}
