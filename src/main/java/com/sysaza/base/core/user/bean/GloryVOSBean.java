/*
 * One row of a multi-type list (through MultiItemEntity) that groups glory items of a series into
 * gift, headwear and car lists, with total and obtained counts and a showMore flag. getItemType
 * returns viewType, so the adapter picks the row layout from it. The whole object, nested
 * GloryBean lists included, can be passed through a Parcel, with writeToParcel and the Parcel
 * constructor keeping one field order.
 */
package com.sysaza.base.core.user.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class GloryVOSBean implements MultiItemEntity, Parcelable {

    /**
     * Candidate viewType values; the no-argument constructor leaves viewType at 0, which equals
     * ITEM_TYPE_0.
     */
    public static final int ITEM_TYPE_0 = 0;
    public static final int ITEM_TYPE_1 = 1;

    private int viewType;
    private boolean showMore;
    private String seriesName;
    private int totalNum;
    private int getNum;
    private List<GloryBean> gloryGiftVOS;
    private List<GloryBean> gloryHeadwearVOS;
    private List<GloryBean> gloryCarVOS;

    public GloryVOSBean(int viewType) {
        this.viewType = viewType;
    }

    public int getGetNum() {
        return getNum;
    }

    public List<GloryBean> getGloryCarVOS() {
        return gloryCarVOS;
    }

    public List<GloryBean> getGloryGiftVOS() {
        return gloryGiftVOS;
    }

    public List<GloryBean> getGloryHeadwearVOS() {
        return gloryHeadwearVOS;
    }

    @Override
    public int getItemType() {
        // Same value as getViewType, so changing viewType through setViewType also changes the
        // layout chosen for the row.
        return viewType;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public int getViewType() {
        return viewType;
    }

    public boolean isShowMore() {
        return showMore;
    }

    public void setGetNum(int getNum) {
        this.getNum = getNum;
    }

    public void setGloryCarVOS(List<GloryBean> gloryCarVOS) {
        this.gloryCarVOS = gloryCarVOS;
    }

    public void setGloryGiftVOS(List<GloryBean> gloryGiftVOS) {
        this.gloryGiftVOS = gloryGiftVOS;
    }

    public void setGloryHeadwearVOS(List<GloryBean> gloryHeadwearVOS) {
        this.gloryHeadwearVOS = gloryHeadwearVOS;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public static final Parcelable.Creator<GloryVOSBean> CREATOR = new Parcelable.Creator<GloryVOSBean>() {
        @Override
        public GloryVOSBean createFromParcel(Parcel source) {
            return new GloryVOSBean(source);
        }

        @Override
        public GloryVOSBean[] newArray(int size) {
            return new GloryVOSBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.viewType);
        // The flag is written as one byte, 1 for true and 0 for false; the reader treats any
        // nonzero byte as true.
        dest.writeByte(this.showMore ? (byte) 1 : (byte) 0);
        dest.writeString(this.seriesName);
        dest.writeInt(this.totalNum);
        dest.writeInt(this.getNum);
        // writeTypedList writes a length and then each GloryBean through its writeToParcel; a null
        // list is written as length -1 and read back as null, so null and empty lists stay
        // distinct.
        dest.writeTypedList(this.gloryGiftVOS);
        dest.writeTypedList(this.gloryHeadwearVOS);
        dest.writeTypedList(this.gloryCarVOS);
    }

    public GloryVOSBean() {
    }

    protected GloryVOSBean(Parcel in) {
        this.viewType = in.readInt();
        this.showMore = in.readByte() != 0;
        this.seriesName = in.readString();
        this.totalNum = in.readInt();
        this.getNum = in.readInt();
        // The three lists are read in the order written, each rebuilt with GloryBean.CREATOR;
        // swapping two reads would put gifts into the headwear list.
        this.gloryGiftVOS = in.createTypedArrayList(GloryBean.CREATOR);
        this.gloryHeadwearVOS = in.createTypedArrayList(GloryBean.CREATOR);
        this.gloryCarVOS = in.createTypedArrayList(GloryBean.CREATOR);
    }
}
