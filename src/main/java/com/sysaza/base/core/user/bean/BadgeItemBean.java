/*
 * Pairs a title with a list of BadgeInfo so a group of badges can be passed around as one
 * Parcelable or Serializable object. It is not an ObjectBox entity. A parcel holds the title first
 * and then the typed list, and the Parcel constructor reads them back in that order.
 */
package com.sysaza.base.core.user.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class BadgeItemBean implements Serializable, Parcelable {
    public static final Creator<BadgeItemBean> CREATOR = new Creator<BadgeItemBean>() {
        @Override
        public BadgeItemBean createFromParcel(Parcel in) {
            return new BadgeItemBean(in);
        }

        @Override
        public BadgeItemBean[] newArray(int size) {
            return new BadgeItemBean[size];
        }
    };
    /**
     * These fields are package-private, so other classes in this package can set them without the
     * setters.
     */
    String title;
    List<BadgeInfo> badgeInfoList;

    public BadgeItemBean() {
    }

    public List<BadgeInfo> getBadgeInfoList() {
        return badgeInfoList;
    }

    public String getTitle() {
        return title;
    }

    public void setBadgeInfoList(List<BadgeInfo> badgeInfoList) {
        this.badgeInfoList = badgeInfoList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeTypedList(this.badgeInfoList);
    }

    public BadgeItemBean(String title, List<BadgeInfo> badgeInfoList) {
        this.title = title;
        this.badgeInfoList = badgeInfoList;
    }

    protected BadgeItemBean(Parcel in) {
        this.title = in.readString();
        // createTypedArrayList builds a new list from the parcel and returns null if a null list
        // was written.
        this.badgeInfoList = in.createTypedArrayList(BadgeInfo.CREATOR);
    }
}
