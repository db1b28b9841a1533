package com.sysaza.base.core.guild;

import f3.c;

import java.io.Serializable;

/**
 * Serializable, so the GuildGroupItem in laborUnion must stay Serializable too. status is a raw
 * int; no codes are defined here.
 */
public class MyGuild implements Serializable {

    @c("laborUnion")
    private GuildGroupItem laborUnion;
    @c("roomId")
    private int roomId;
    @c("status")
    private int status;

    public GuildGroupItem getLaborUnion() {
        return laborUnion;
    }

    public int getRoomId() {
        return roomId;
    }

    public int getStatus() {
        return status;
    }

    public void setLaborUnion(GuildGroupItem laborUnion) {
        this.laborUnion = laborUnion;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
