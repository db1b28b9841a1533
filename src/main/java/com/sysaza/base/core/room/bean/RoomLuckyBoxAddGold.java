/*
 * Serializable record that pairs an owner notice with accumulated gold for one room. The room is
 * identified by its id, owner uid, type and owner nickname.
 */
package com.sysaza.base.core.room.bean;

import java.io.Serializable;

public class RoomLuckyBoxAddGold implements Serializable {

    private String msg;//房主公告内容

    private long golds;//累计流水

    private long roomId;//房间id

    /**
     * roomUid is a long here, while RoomLuckyBoxInfo.RecordList keeps its roomUid as an int, so
     * moving a value from here to there needs a range check.
     */
    private long roomUid;//房主id

    private int roomType;//房间类型

    private String roomOwnerNick; //房主昵称

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public long getGolds() {
        return golds;
    }

    public void setGolds(long golds) {
        this.golds = golds;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public long getRoomUid() {
        return roomUid;
    }

    public void setRoomUid(long roomUid) {
        this.roomUid = roomUid;
    }

    public int getRoomType() {
        return roomType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public String getRoomOwnerNick() {
        return roomOwnerNick;
    }

    public void setRoomOwnerNick(String roomOwnerNick) {
        this.roomOwnerNick = roomOwnerNick;
    }

    /**
     * Quotes the two string fields and prints numbers bare. For example, golds 500 with a null msg
     * prints msg='null', golds=500.
     */
    @Override
    public String toString() {
        return "RoomLuckyBoxAddGold{" +
                "msg='" + msg + '\'' +
                ", golds=" + golds +
                ", roomId=" + roomId +
                ", roomUid=" + roomUid +
                ", roomType=" + roomType +
                ", roomOwnerNick='" + roomOwnerNick + '\'' +
                '}';
    }
}
