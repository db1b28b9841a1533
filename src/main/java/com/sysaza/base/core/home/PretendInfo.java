/*
 * Describes one element with an id, two names, an image URL, and start and end times kept as plain
 * strings. It can move between Android components as a Parcelable and also through Java
 * serialization. The two mechanisms are independent, so a new field has to be added to the parcel
 * methods separately.
 */
package com.sysaza.base.core.home;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class PretendInfo implements Parcelable, Serializable {

    private long id;
    private String elementName;
    private String activityName;
    private String imgUrl;
    private String startTime;
    private String endTime;

    public String getActivityName() {
        return activityName;
    }

    public String getElementName() {
        return elementName;
    }

    public String getEndTime() {
        return endTime;
    }

    public long getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setElementName(String elementName) {
        this.elementName = elementName;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes and a null prints as 'null', while id is printed
        // bare, for example id=5, elementName='x'.
        return "PretendInfo{" +
                "id=" + id +
                ", elementName='" + elementName + '\'' +
                ", activityName='" + activityName + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is one long, then five strings. The private constructor reads them back in
        // exactly this order, so the two must change together.
        dest.writeLong(this.id);
        dest.writeString(this.elementName);
        dest.writeString(this.activityName);
        dest.writeString(this.imgUrl);
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
    }

    /**
     * Private and the only constructor, so outside code gets instances through CREATOR or
     * deserialization rather than through new.
     */
    private PretendInfo(Parcel in) {
        this.id = in.readLong();
        this.elementName = in.readString();
        this.activityName = in.readString();
        this.imgUrl = in.readString();
        this.startTime = in.readString();
        this.endTime = in.readString();
    }

    public static final Parcelable.Creator<PretendInfo> CREATOR = new Parcelable.Creator<PretendInfo>() {
        @Override
        public PretendInfo createFromParcel(Parcel source) {
            return new PretendInfo(source);
        }

        @Override
        public PretendInfo[] newArray(int size) {
            return new PretendInfo[size];
        }
    };
}
