/*
 * Describes one record tying a user to a guild and a room, parsed by Gson by the @SerializedName
 * keys. It shares the status and type codes with GuildMsgRecord but adds the room's own erbanNo
 * and nick and has no operator or time fields. GuildRecordPage holds pages of these.
 */
package com.sysaza.base.core.guild;

import com.google.gson.annotations.SerializedName;

public class GuildRecord {
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("erbanNo")
    private int erbanNo;
    @SerializedName("id")
    private int id;
    @SerializedName("laborUnionId")
    private int laborUnionId;
    @SerializedName("nick")
    private String nick;

    /**
     * roomErbanNo and roomNick describe the room side, kept apart from the unprefixed erbanNo and
     * nick; reading one pair for the other shows the wrong identity.
     */
    @SerializedName("roomErbanNo")
    private int roomErbanNo;
    @SerializedName("roomId")
    private int roomId;
    @SerializedName("roomNick")
    private String roomNick;
    /**
     * A missing key gives 0, which reads the same as the first listed code.
     */
    @SerializedName("status")
    private int status; //0:申请创建房间 1:创建房间成功、申请加入房间 2:移除房间 3:已加入房间  9:房间被关闭 10.拒绝申请加入房间
    /**
     * A missing key gives 0, matching neither listed type.
     */
    @SerializedName("type")
    private int type; //1:主播 2:房间
    @SerializedName("uid")
    private int uid;

    public String getAvatar() {
        return avatar;
    }

    public int getErbanNo() {
        return erbanNo;
    }

    public int getId() {
        return id;
    }

    public int getLaborUnionId() {
        return laborUnionId;
    }

    public String getNick() {
        return nick;
    }


    public int getRoomErbanNo() {
        return roomErbanNo;
    }

    public int getRoomId() {
        return roomId;
    }

    public String getRoomNick() {
        return roomNick;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public int getUid() {
        return uid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setErbanNo(int erbanNo) {
        this.erbanNo = erbanNo;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLaborUnionId(int laborUnionId) {
        this.laborUnionId = laborUnionId;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }


    public void setRoomErbanNo(int roomErbanNo) {
        this.roomErbanNo = roomErbanNo;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setRoomNick(String roomNick) {
        this.roomNick = roomNick;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
