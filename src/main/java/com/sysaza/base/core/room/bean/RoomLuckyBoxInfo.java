/*
 * Serializable state of a room lucky box: whether it is active, an activation time, current and
 * next treasure values, and a list of records. Each record is a static nested RecordList holding
 * one entry's time, gold amounts, nicknames and ids. The outer toString prints the list through
 * each record's own toString.
 */
package com.sysaza.base.core.room.bean;

import java.io.Serializable;
import java.util.List;

public class RoomLuckyBoxInfo implements Serializable {

    /**
     * The flag is exposed as isActivate and defaults to false until set.
     */
    private boolean activate;
    /**
     * activateTime is a bare int with no unit stated, and the class does no conversion on it.
     */
    private int activateTime;
    /**
     * currentTreasure and nextTreasure are independent ints; nothing here orders them or derives
     * one from the other.
     */
    private int currentTreasure;
    private int nextTreasure;
    /**
     * The list is held and returned by reference and is null until set. A null list prints as
     * recordList=null in toString.
     */
    private List<RecordList> recordList;

    public boolean isActivate() {
        return activate;
    }

    public void setActivate(boolean activate) {
        this.activate = activate;
    }

    public int getActivateTime() {
        return activateTime;
    }

    public void setActivateTime(int activateTime) {
        this.activateTime = activateTime;
    }

    public int getCurrentTreasure() {
        return currentTreasure;
    }

    public void setCurrentTreasure(int currentTreasure) {
        this.currentTreasure = currentTreasure;
    }

    public int getNextTreasure() {
        return nextTreasure;
    }

    public void setNextTreasure(int nextTreasure) {
        this.nextTreasure = nextTreasure;
    }

    public List<RecordList> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<RecordList> recordList) {
        this.recordList = recordList;
    }

    /**
     * As a static nested type, a record can be built without an outer RoomLuckyBoxInfo instance.
     */
    public static class RecordList {

        /**
         * createTime is kept as the raw String it was given; no date parsing happens here.
         */
        private String createTime;
        /**
         * goldNum and roomUserGoldNum are separate amounts stored side by side; neither is
         * computed from the other.
         */
        private int goldNum;
        private String nick;
        /**
         * roomUid and uid are ints here, while other beans hold user and room ids as long, so ids
         * above Integer.MAX_VALUE do not fit.
         */
        private int roomUid;
        private int roomUserGoldNum;
        private String roomUserNick;
        private int uid;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getGoldNum() {
            return goldNum;
        }

        public void setGoldNum(int goldNum) {
            this.goldNum = goldNum;
        }

        public String getNick() {
            return nick;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public int getRoomUid() {
            return roomUid;
        }

        public void setRoomUid(int roomUid) {
            this.roomUid = roomUid;
        }

        public int getRoomUserGoldNum() {
            return roomUserGoldNum;
        }

        public void setRoomUserGoldNum(int roomUserGoldNum) {
            this.roomUserGoldNum = roomUserGoldNum;
        }

        public String getRoomUserNick() {
            return roomUserNick;
        }

        public void setRoomUserNick(String roomUserNick) {
            this.roomUserNick = roomUserNick;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        /**
         * Quotes the string fields and prints numbers bare. For example, goldNum 20 with nick "a"
         * gives goldNum=20, nick='a'.
         */
        @Override
        public String toString() {
            return "RecordList{" +
                    "createTime='" + createTime + '\'' +
                    ", goldNum=" + goldNum +
                    ", nick='" + nick + '\'' +
                    ", roomUid=" + roomUid +
                    ", roomUserGoldNum=" + roomUserGoldNum +
                    ", roomUserNick='" + roomUserNick + '\'' +
                    ", uid=" + uid +
                    '}';
        }
    }

    /**
     * The list prints through List.toString, which calls each RecordList.toString. A single record
     * therefore shows as recordList=[RecordList{...}], and an empty list shows as recordList=[].
     */
    @Override
    public String toString() {
        return "RoomLuckyBoxInfo{" +
                "activate=" + activate +
                ", activateTime=" + activateTime +
                ", currentTreasure=" + currentTreasure +
                ", nextTreasure=" + nextTreasure +
                ", recordList=" + recordList +
                '}';
    }
}
