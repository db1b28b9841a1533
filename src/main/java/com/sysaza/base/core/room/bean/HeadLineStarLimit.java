/*
 * Describes a user who overtook a position: when, who by nickname, avatar and uid, in which room
 * type, and how much they paid.
 */
package com.sysaza.base.core.room.bean;

public class HeadLineStarLimit {

    private String time;//超越时间

    private String nick;//超越用户昵称

    private int roomType;//房间类型

    /**
     * The paid amount is an int, while HeadLineStarDistance keeps its distance as a long. Values
     * above Integer.MAX_VALUE cannot be held here.
     */
    private int outpaceNum;//超越玩家支付的金额

    private String avatar;//超越的用户头像

    private long uid;//超越的用户

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public int getRoomType() {
        return roomType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public int getOutpaceNum() {
        return outpaceNum;
    }

    public void setOutpaceNum(int outpaceNum) {
        this.outpaceNum = outpaceNum;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
