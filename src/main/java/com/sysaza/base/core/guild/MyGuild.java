/*
 * Links a guild record to a roomId and a status code, all parsed by Gson. It is Serializable and
 * so relies on GuildGroupItem also being Serializable; laborUnion is null when the key is absent.
 */
package com.sysaza.base.core.guild;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MyGuild implements Serializable {

    @SerializedName("laborUnion")
    private GuildGroupItem laborUnion;
    @SerializedName("roomId")
    private int roomId;
    @SerializedName("status")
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
