/*
 * Serializable row of a room ranking: avatar, rank, nick, room and user ids, a level picture URL,
 * an erbanNo and a distance, all kept as given by plain accessors. The inner MeInfo class wraps
 * one such row in a field named me.
 */
package com.sysaza.base.core.room;

import java.io.Serializable;

public class RoomBostRankParentInfo implements Serializable {

    private String avatar;
    private int rank;
    private String nick;
    private int roomId;
    private String charmLevelPic;
    private int erbanNo;
    /**
     * Stored as an int with no unit or sign rule applied here; whatever the setter receives is
     * returned unchanged.
     */
    private int distance;
    private int uid;

    public String getAvatar() {
        return avatar;
    }

    public String getCharmLevelPic() {
        return charmLevelPic;
    }

    public int getDistance() {
        return distance;
    }

    public int getErbanNo() {
        return erbanNo;
    }

    public String getNick() {
        return nick;
    }

    public int getRank() {
        return rank;
    }

    public int getRoomId() {
        return roomId;
    }

    public int getUid() {
        return uid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCharmLevelPic(String charmLevelPic) {
        this.charmLevelPic = charmLevelPic;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setErbanNo(int erbanNo) {
        this.erbanNo = erbanNo;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    /**
     * MeInfo is a non-static inner class, so each instance is bound to an enclosing
     * RoomBostRankParentInfo, and serializing a MeInfo also writes that enclosing instance. Its me
     * field is package-private, so it can be read without the getter, and it starts null.
     */
    public class MeInfo implements Serializable {
        RoomBostRankParentInfo me;

        public RoomBostRankParentInfo getMe() {
            return me;
        }

        public void setMe(RoomBostRankParentInfo me) {
            this.me = me;
        }
    }
}
