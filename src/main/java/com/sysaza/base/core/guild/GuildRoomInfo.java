/*
 * Holds one guild room's details as parsed by Gson: user identity fields, room ids, a guild name
 * and three time values. GuildRoomMain carries one of these under the key "laborUnionRoomInfo".
 */
package com.sysaza.base.core.guild;

import com.google.gson.annotations.SerializedName;

public class GuildRoomInfo {
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("erbanNo")
    private int erbanNo;
    /**
     * gender is a bare int; a missing key reads as 0, and this class assigns no meaning to any
     * value.
     */
    @SerializedName("gender")
    private int gender;
    /**
     * joinTime is a long while lastTime and theTime are Strings, so the two kinds of time need
     * different handling: the strings are kept exactly as sent and are never parsed into numbers
     * here.
     */
    @SerializedName("joinTime")
    private long joinTime; //加入时间
    @SerializedName("lastTime")
    private String lastTime; //最近创建房间时间
    @SerializedName("nick")
    private String nick;
    @SerializedName("roomId")
    private int roomId;
    /**
     * roomNum and roomId are separate ints that both read 0 when absent, so a 0 may only mean the
     * key was missing.
     */
    @SerializedName("roomNum")
    private int roomNum;
    @SerializedName("theTime")
    private String theTime; //加入房间时间
    @SerializedName("uid")
    private int uid;
    /**
     * A missing key leaves this null, so callers must check before display.
     */
    @SerializedName("unionName")
    private String unionName;

    public String getAvatar() {
        return avatar;
    }

    public int getErbanNo() {
        return erbanNo;
    }

    public int getGender() {
        return gender;
    }

    public long getJoinTime() {
        return joinTime;
    }

    public String getLastTime() {
        return lastTime;
    }

    public String getNick() {
        return nick;
    }

    public int getRoomId() {
        return roomId;
    }

    public int getRoomNum() {
        return roomNum;
    }

    public String getTheTime() {
        return theTime;
    }

    public int getUid() {
        return uid;
    }

    public String getUnionName() {
        return unionName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setErbanNo(int erbanNo) {
        this.erbanNo = erbanNo;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setJoinTime(long joinTime) {
        this.joinTime = joinTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setRoomNum(int roomNum) {
        this.roomNum = roomNum;
    }

    public void setTheTime(String theTime) {
        this.theTime = theTime;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUnionName(String unionName) {
        this.unionName = unionName;
    }
}
