/*
 * Holds one message record with two long ids, an avatar URL, a room name and a text body, and
 * passes it between Android components as a Parcelable. The public no-arg constructor is for
 * building a record in code. The protected Parcel constructor, reached through CREATOR, rebuilds a
 * record from the values that writeToParcel wrote.
 */
package com.sysaza.base.core.home;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 时光机消息
 */
public class TimeTravelMsgInfo implements Parcelable {
    private long roomUid;
    private String timeMachineAvatar;
    private String roomName;
    private long timeMachineRoomId;
    private String context;

    public String getContext() {
        return context;
    }

    public String getRoomName() {
        return roomName;
    }

    public long getRoomUid() {
        return roomUid;
    }

    public String getTimeMachineAvatar() {
        return timeMachineAvatar;
    }

    public long getTimeMachineRoomId() {
        return timeMachineRoomId;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setRoomUid(long roomUid) {
        this.roomUid = roomUid;
    }

    public void setTimeMachineAvatar(String timeMachineAvatar) {
        this.timeMachineAvatar = timeMachineAvatar;
    }

    public void setTimeMachineRoomId(long timeMachineRoomId) {
        this.timeMachineRoomId = timeMachineRoomId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is long, string, string, long, string, and the Parcel constructor reads in the
        // same order. Swapping the two longs here alone would silently exchange roomUid and
        // timeMachineRoomId on the receiving side.
        dest.writeLong(this.roomUid);
        dest.writeString(this.timeMachineAvatar);
        dest.writeString(this.roomName);
        dest.writeLong(this.timeMachineRoomId);
        dest.writeString(this.context);
    }

    /**
     * Leaves both ids at 0 and the strings null until the setters fill them.
     */
    public TimeTravelMsgInfo() {
    }

    /**
     * Protected, so a subclass can reuse this read sequence in its own Parcel constructor.
     */
    protected TimeTravelMsgInfo(Parcel in) {
        this.roomUid = in.readLong();
        this.timeMachineAvatar = in.readString();
        this.roomName = in.readString();
        this.timeMachineRoomId = in.readLong();
        this.context = in.readString();
    }

    public static final Parcelable.Creator<TimeTravelMsgInfo> CREATOR = new Parcelable.Creator<TimeTravelMsgInfo>() {
        @Override
        public TimeTravelMsgInfo createFromParcel(Parcel source) {
            return new TimeTravelMsgInfo(source);
        }

        @Override
        public TimeTravelMsgInfo[] newArray(int size) {
            return new TimeTravelMsgInfo[size];
        }
    };
}
