/*
 * ObjectBox entity holding a medal picture URL under a long id, which can also be passed through
 * Java serialization or an Android Parcel.
 */
package com.sysaza.base.core.user.bean;

import android.os.Parcel;
import android.os.Parcelable;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import java.io.Serializable;

@Entity
public class Medal implements Serializable, Parcelable {
    /**
     * Public because Medal_'s id getter reads it and MedalCursor.put writes the assigned id into
     * it; 0 marks an object not yet stored.
     */
    @Id
    public long id;

    private String picUrl;           //图片url

    public long getId() {
        return id;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public Medal() {
    }


    public static final Parcelable.Creator<Medal> CREATOR = new Parcelable.Creator<Medal>() {
        @Override
        public Medal createFromParcel(Parcel source) {
            return new Medal(source);
        }

        @Override
        public Medal[] newArray(int size) {
            return new Medal[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only picUrl is parcelled, so a Medal rebuilt from a Parcel has id 0.
        dest.writeString(this.picUrl);
    }

    protected Medal(Parcel in) {
        this.picUrl = in.readString();
    }
}
