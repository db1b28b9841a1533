/*
 * Parcelable data holder for one glory item, which may describe a gift, a headwear or a car, with
 * price, counts, acquisition type and media URLs. writeToParcel and the Parcel constructor must
 * handle the same fields in the same order, because a Parcel carries no field names; the CREATOR
 * rebuilds instances through that constructor. seriesName has a getter and setter but is not
 * written to the Parcel, so a copy rebuilt from a Parcel has it null.
 */
package com.sysaza.base.core.user.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GloryBean implements Parcelable {

    private long giftId;
    private String giftName;
    private int goldPrice;
    private int num;
    private String picUrl;//  图片url
    private String vggUrl;
    private int levelSeq;
    private int leftNum;
    private int getType;
    private String getTypeStr;
    private long headwearId;
    private long carId;
    private String carName;
    private String headwearName;
    private String mp4Url;
    private String seriesName;

    public long getCarId() {
        return carId;
    }

    public String getCarName() {
        return carName;
    }

    public int getGetType() {
        return getType;
    }

    public String getGetTypeStr() {
        return getTypeStr;
    }

    public long getGiftId() {
        return giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public int getGoldPrice() {
        return goldPrice;
    }

    public long getHeadwearId() {
        return headwearId;
    }

    public String getHeadwearName() {
        return headwearName;
    }

    public int getLeftNum() {
        return leftNum;
    }

    public int getLevelSeq() {
        return levelSeq;
    }

    public String getMp4Url() {
        return mp4Url;
    }

    public int getNum() {
        return num;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public String getVggUrl() {
        return vggUrl;
    }

    public void setCarId(long carId) {
        this.carId = carId;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public void setGetType(int getType) {
        this.getType = getType;
    }

    public void setGetTypeStr(String getTypeStr) {
        this.getTypeStr = getTypeStr;
    }

    public void setGiftId(long giftId) {
        this.giftId = giftId;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setGoldPrice(int goldPrice) {
        this.goldPrice = goldPrice;
    }

    public void setHeadwearId(long headwearId) {
        this.headwearId = headwearId;
    }

    public void setHeadwearName(String headwearName) {
        this.headwearName = headwearName;
    }

    public void setLeftNum(int leftNum) {
        this.leftNum = leftNum;
    }

    public void setLevelSeq(int levelSeq) {
        this.levelSeq = levelSeq;
    }

    public void setMp4Url(String mp4Url) {
        this.mp4Url = mp4Url;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public void setVggUrl(String vggUrl) {
        this.vggUrl = vggUrl;
    }

    /**
     * Android looks up this static field by name to unmarshal GloryBean, including inside the
     * typed lists of GloryVOSBean.
     */
    public static final Parcelable.Creator<GloryBean> CREATOR = new Parcelable.Creator<GloryBean>() {
        @Override
        public GloryBean createFromParcel(Parcel source) {
            return new GloryBean(source);
        }

        @Override
        public GloryBean[] newArray(int size) {
            // Returns an array of nulls; the framework fills the slots.
            return new GloryBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcelled data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the wire format: num goes after vggUrl here, not in declaration order,
        // and the Parcel constructor reads it at the same position. Adding a field in only one of
        // the two methods shifts every later read, e.g. an extra string before goldPrice would
        // make goldPrice read bytes meant for that string.
        dest.writeLong(this.giftId);
        dest.writeString(this.giftName);
        dest.writeInt(this.goldPrice);
        dest.writeString(this.picUrl);
        dest.writeString(this.vggUrl);
        dest.writeInt(this.num);
        dest.writeInt(this.levelSeq);
        dest.writeInt(this.leftNum);
        dest.writeInt(this.getType);
        dest.writeString(this.getTypeStr);
        dest.writeLong(this.headwearId);
        dest.writeString(this.headwearName);
        dest.writeLong(this.carId);
        dest.writeString(this.carName);
        dest.writeString(this.mp4Url);
    }

    /**
     * Declaring the Parcel constructor removes the implicit no-argument one, so this restores it
     * for callers that build instances field by field through the setters.
     */
    public GloryBean() {
    }

    /**
     * Reads fields in exactly writeToParcel's order; a field that is not written, such as
     * seriesName, is left null.
     */
    protected GloryBean(Parcel in) {
        this.giftId = in.readLong();
        this.giftName = in.readString();
        this.goldPrice = in.readInt();
        this.picUrl = in.readString();
        this.vggUrl = in.readString();
        this.num = in.readInt();
        this.levelSeq = in.readInt();
        this.leftNum = in.readInt();
        this.getType = in.readInt();
        this.getTypeStr = in.readString();
        this.headwearId = in.readLong();
        this.headwearName = in.readString();
        this.carId = in.readLong();
        this.carName = in.readString();
        this.mp4Url = in.readString();
    }
}
