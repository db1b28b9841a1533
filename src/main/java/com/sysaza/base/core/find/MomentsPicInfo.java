/*
 * Data holder for one picture entry that can travel both as an Android Parcel and through Java
 * serialization. The Parcel constructor and writeToParcel must keep the same field order, id,
 * momentsId, pic, then createTime, or values land in the wrong fields.
 */
package com.sysaza.base.core.find;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class MomentsPicInfo implements Parcelable,Serializable {
    private long createTime;
    private String id;
    private String momentsId;
    private String pic;

    /**
     * Protected and the only constructor, so code outside this package and its subclasses gets
     * instances only through CREATOR.
     */
    protected MomentsPicInfo(Parcel in) {
        id = in.readString();
        momentsId = in.readString();
        pic = in.readString();
        createTime = in.readLong();
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public String getMomentsId() {
        return momentsId;
    }

    public String getPic() {
        return pic;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMomentsId(String momentsId) {
        this.momentsId = momentsId;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    /**
     * Required by the Parcelable contract; Android calls createFromParcel to rebuild an instance
     * and newArray to size typed arrays.
     */
    public static final Creator<MomentsPicInfo> CREATOR = new Creator<MomentsPicInfo>() {
        @Override
        public MomentsPicInfo createFromParcel(Parcel in) {
            return new MomentsPicInfo(in);
        }

        @Override
        public MomentsPicInfo[] newArray(int size) {
            return new MomentsPicInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(momentsId);
        dest.writeString(pic);
        dest.writeLong(createTime);

    }


}
