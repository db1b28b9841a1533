/*
 * Wraps a list of hot-room entries and declares itself Parcelable, with a CREATOR that builds
 * instances from a Parcel.
 */
package com.sysaza.base.core.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.sysaza.base.core.bean.HomeHotRoom;

import java.util.List;

public class RoomListBean implements Parcelable {
    /**
     * Package-private, so classes in this package can read or replace it directly. The getter
     * returns this same list, not a copy, and it is null until set.
     */
    List<HomeHotRoom> roomList;

    public List<HomeHotRoom> getRoomList() {
        return roomList;
    }

    public void setRoomList(List<HomeHotRoom> roomList) {
        this.roomList = roomList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected RoomListBean(Parcel in) {
    }

    public static final Parcelable.Creator<RoomListBean> CREATOR = new Parcelable.Creator<RoomListBean>() {
        @Override
        public RoomListBean createFromParcel(Parcel source) {
            return new RoomListBean(source);
        }

        @Override
        public RoomListBean[] newArray(int size) {
            return new RoomListBean[size];
        }
    };
}
