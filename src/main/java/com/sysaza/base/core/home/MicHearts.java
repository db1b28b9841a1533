/*
 * Holds four strings, two positions and two picture URLs, and carries them between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must handle the fields in
 * the same order, because a Parcel stores values by position, not by name. CREATOR is the hook
 * Android uses to rebuild instances.
 */
package com.sysaza.base.core.home;

import android.os.Parcel;
import android.os.Parcelable;

public class MicHearts implements Parcelable {
    private String micHeartPosition;
    private String position;
    private String micHeartPicUrl;
    private String cpMicHeartPicUrl;

    /**
     * This is the only constructor in the class, so instances are made from a Parcel. The four
     * reads mirror writeToParcel, and a new field must be added in both places at the same spot.
     */
    public MicHearts(Parcel parcel) {
        micHeartPosition = parcel.readString();
        position = parcel.readString();
        micHeartPicUrl = parcel.readString();
        cpMicHeartPicUrl = parcel.readString();
    }

    public String getCpMicHeartPicUrl() {
        return cpMicHeartPicUrl;
    }

    public String getMicHeartPicUrl() {
        return micHeartPicUrl;
    }

    public String getMicHeartPosition() {
        return micHeartPosition;
    }

    public String getPosition() {
        return position;
    }

    public void setCpMicHeartPicUrl(String cpMicHeartPicUrl) {
        this.cpMicHeartPicUrl = cpMicHeartPicUrl;
    }

    public void setMicHeartPicUrl(String micHeartPicUrl) {
        this.micHeartPicUrl = micHeartPicUrl;
    }

    public void setMicHeartPosition(String micHeartPosition) {
        this.micHeartPosition = micHeartPosition;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are carried in the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(micHeartPosition);
        dest.writeString(position);
        dest.writeString(micHeartPicUrl);
        dest.writeString(cpMicHeartPicUrl);
    }

    public static final Parcelable.Creator<MicHearts> CREATOR = new Parcelable.Creator<MicHearts>() {
        public MicHearts createFromParcel(Parcel in) {
            return new MicHearts(in);
        }

        public MicHearts[] newArray(int size) {
            return new MicHearts[size];
        }
    };
}
