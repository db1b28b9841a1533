/*
 * Parcelable wrapper around a list of RoomConsumeInfo entries, read through a getter. The Parcel
 * round trip carries no fields.
 */
package com.sysaza.base.core.room.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.sysaza.base.core.room.queue.bean.RoomConsumeInfo;

import java.util.List;

public class RoomLianMaiQueueInfo implements Parcelable {
    private List<RoomConsumeInfo> roomMicQueue;

    /**
     * This constructor reads nothing from the parcel, so an instance rebuilt by CREATOR has a null
     * roomMicQueue.
     */
    protected RoomLianMaiQueueInfo(Parcel in) {
    }

    /**
     * CREATOR is the static field the Parcelable contract looks up to rebuild instances and arrays
     * of this type.
     */
    public static final Creator<RoomLianMaiQueueInfo> CREATOR = new Creator<RoomLianMaiQueueInfo>() {
        @Override
        public RoomLianMaiQueueInfo createFromParcel(Parcel in) {
            return new RoomLianMaiQueueInfo(in);
        }

        @Override
        public RoomLianMaiQueueInfo[] newArray(int size) {
            return new RoomLianMaiQueueInfo[size];
        }
    };

    public List<RoomConsumeInfo> getRoomMicQueue() {
        return roomMicQueue;
    }

    @Override
    public String toString() {
        // The printed label is RoomQueueInfo rather than the class name, which matters when
        // searching logs.
        return "RoomQueueInfo{" +
                "roomMicQueue=" + roomMicQueue +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Nothing is written to the parcel, which matches the constructor reading nothing.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
