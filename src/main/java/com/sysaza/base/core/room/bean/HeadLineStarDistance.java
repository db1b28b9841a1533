/*
 * Describes how far a room is from a ranking position, with the room's id, type, owner uid and a
 * server time string.
 */
package com.sysaza.base.core.room.bean;

public class HeadLineStarDistance {

    private long distance; //距离位上榜所需要的金额

    private long roomId; //房间号

    /**
     * roomType is a plain int: values outside the commented 1 to 3 are stored unchanged, and an
     * unset value reads 0.
     */
    private int roomType; //房间类型 ： 1-语音 2 直播 3视频

    private long roomUid;//所在房间的uid

    /**
     * The server time is kept as text, so ordering or comparing times needs parsing first.
     */
    private String timestamps; //服务器时间

    public long getDistance() {
        return distance;
    }

    public void setDistance(long distance) {
        this.distance = distance;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public int getRoomType() {
        return roomType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public long getRoomUid() {
        return roomUid;
    }

    public void setRoomUid(long roomUid) {
        this.roomUid = roomUid;
    }

    public String getTimestamps() {
        return timestamps;
    }

    public void setTimestamps(String timestamps) {
        this.timestamps = timestamps;
    }
}
