/*
 * Serializable result record with a type, a room id, the winner's uid and nickname, and a list of
 * avatar strings.
 */
package com.sysaza.base.core.room.bean;

import java.io.Serializable;
import java.util.List;

public class CPKResultBean implements Serializable {
    /**
     * These are the values meant for type. Nothing enforces them, and a result whose type was
     * never set reads 0.
     */
    public static final int CPKRESULT_WIN = 1;
    public static final int CPKRESULT_DRAW = 2;

    private long id;
    private int type;
    private long roomId;
    private long winUid;
    private String winNickName;
    /**
     * Unlike the other fields, this list has package access, so classes in this package can reach
     * it directly. The getter and setter hand over the same list reference.
     */
    List<String> avatarList;


    public List<String> getAvatarList() {
        return avatarList;
    }

    public void setAvatarList(List<String> avatarList) {
        this.avatarList = avatarList;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public long getWinUid() {
        return winUid;
    }

    public void setWinUid(long winUid) {
        this.winUid = winUid;
    }

    public String getWinNickName() {
        return winNickName;
    }

    public void setWinNickName(String winNickName) {
        this.winNickName = winNickName;
    }
}
