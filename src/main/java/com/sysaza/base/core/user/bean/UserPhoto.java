/*
 * Holds one photo of a user: its store id, its URL, a list item type read by a multi-item adapter,
 * and an occupying flag. It is persisted by the store, and it can move between Android components
 * as a Parcelable or through Java serialization.
 */
package com.sysaza.base.core.user.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import java.io.Serializable;

@Entity
public class UserPhoto implements Serializable, Parcelable, MultiItemEntity {

    /**
     * Values returned by getItemType. New objects default to TYPE_PHOTO; TYPE_UPLOAD reaches an
     * object only through UserPhoto(int), which leaves pid 0 and photoUrl null.
     */
    public static final int TYPE_PHOTO = 0;//默认的
    public static final int TYPE_UPLOAD = 1;
    /**
     * Store id. 0 marks an unsaved photo, and UserPhotoCursor.put writes the assigned id back
     * through setPid.
     */
    @Id
    private long pid;
    private String photoUrl;
    private boolean OccupyingBoolean;

    public boolean isOccupyingBoolean() {
        return OccupyingBoolean;
    }

    public void setOccupyingBoolean(boolean occupyingBoolean) {
        OccupyingBoolean = occupyingBoolean;
    }

    private int itemType = TYPE_PHOTO;

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public UserPhoto() {
    }

    public UserPhoto(long pid, String photoUrl) {
        this.pid = pid;
        this.photoUrl = photoUrl;
    }

    public UserPhoto(int itemType) {
        this.itemType = itemType;
    }

    public void setPid(long pid) {
        this.pid = pid;
    }

    public long getPid() {
        return pid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.pid);
        dest.writeString(this.photoUrl);
        dest.writeInt(this.itemType);
    }

    protected UserPhoto(Parcel in) {
        this.pid = in.readLong();
        this.photoUrl = in.readString();
        this.itemType = in.readInt();
    }

    /**
     * Android looks up this static CREATOR to rebuild UserPhoto objects and arrays from a Parcel.
     */
    public static final Creator<UserPhoto> CREATOR = new Creator<UserPhoto>() {
        @Override
        public UserPhoto createFromParcel(Parcel source) {
            return new UserPhoto(source);
        }

        @Override
        public UserPhoto[] newArray(int size) {
            return new UserPhoto[size];
        }
    };
}
