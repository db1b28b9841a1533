/*
 * Serializable holder for an invite that carries a nickname, a user id, a room id and a pk id, all
 * read and written through plain accessors.
 */
package com.sysaza.base.core.room.bean;

import java.io.Serializable;

public class CPKInviteBean implements Serializable {
    private String nick;

    /**
     * uid and roomId are boxed Long values that stay null until set, unlike the primitive pkId,
     * which defaults to 0. Unboxing a null result from either getter throws.
     */
    private Long uid;

    private Long roomId;

    private int pkId;

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public Long getRoomId() {
        return roomId;
    }

    public void setRoomId(Long roomId) {
        this.roomId = roomId;
    }

    public int getPkId() {
        return pkId;
    }

    public void setPkId(int pkId) {
        this.pkId = pkId;
    }
}
