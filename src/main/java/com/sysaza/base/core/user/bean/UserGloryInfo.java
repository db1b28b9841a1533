/*
 * Holds a user's glory counts (total and obtained) and a list of GloryVOSBean entries, and passes
 * them between Android components as a Parcelable.
 */
package com.sysaza.base.core.user.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class UserGloryInfo implements Parcelable {
    private int gloryTotalNum;
    private int gloryGetNum;
    private List<GloryVOSBean> gloryVOS;

    public int getGloryGetNum() {
        return gloryGetNum;
    }

    public int getGloryTotalNum() {
        return gloryTotalNum;
    }

    public List<GloryVOSBean> getGloryVOS() {
        return gloryVOS;
    }

    public void setGloryGetNum(int gloryGetNum) {
        this.gloryGetNum = gloryGetNum;
    }

    public void setGloryTotalNum(int gloryTotalNum) {
        this.gloryTotalNum = gloryTotalNum;
    }

    public void setGloryVOS(List<GloryVOSBean> gloryVOS) {
        this.gloryVOS = gloryVOS;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.gloryTotalNum);
        dest.writeInt(this.gloryGetNum);
        // writeTypedList writes a length (or -1 for a null list) followed by each element. For
        // that reason the read side uses createTypedArrayList with GloryVOSBean.CREATOR after the
        // two ints.
        dest.writeTypedList(this.gloryVOS);
    }

    public UserGloryInfo() {
    }

    /**
     * Reads the fields in the same order writeToParcel wrote them: total count, obtained count,
     * then the list. A list written as null comes back as null.
     */
    protected UserGloryInfo(Parcel in) {
        this.gloryTotalNum = in.readInt();
        this.gloryGetNum = in.readInt();
        this.gloryVOS = in.createTypedArrayList(GloryVOSBean.CREATOR);
    }

    public static final Creator<UserGloryInfo> CREATOR = new Creator<UserGloryInfo>() {
        @Override
        public UserGloryInfo createFromParcel(Parcel source) {
            return new UserGloryInfo(source);
        }

        @Override
        public UserGloryInfo[] newArray(int size) {
            return new UserGloryInfo[size];
        }
    };
}
