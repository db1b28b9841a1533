/*
 * Records one guild message event as parsed by Gson: the unprefixed user fields, the operator
 * fields, the guild and room ids, a status and type code, and creation and update times.
 * GuildMsgRecordPage carries a list of these. The codes arrive as plain ints and are stored
 * unchanged, so display logic must itself handle codes outside the commented set.
 */
package com.sysaza.base.core.guild;

import com.google.gson.annotations.SerializedName;

public class GuildMsgRecord {
    @SerializedName("createTime")
    private long createTime;
    @SerializedName("erbanNo")
    private int erbanNo;
    @SerializedName("id")
    private int id;
    @SerializedName("laborUnionId")
    private int laborUnionId;
    @SerializedName("nick")
    private String nick;
    @SerializedName("operatorErbanNo")
    private int operatorErbanNo; //操作者号
    @SerializedName("operatorNick")
    private String operatorNick; //操作者昵称
    @SerializedName("operatorUid")
    private int operatorUid; //操作者UID

    @SerializedName("roomId")
    private int roomId;
    @SerializedName("status")
    private int status; //0:申请创建房间 1:创建房间成功、申请加入房间 2:移除房间 3:已加入房间  9:房间被关闭 10.拒绝申请加入房间
    @SerializedName("type")
    private int type; //1:主播 2:房间
    @SerializedName("uid")
    private int uid;
    /**
     * createTime and updateTime are long, so the server value passes through untouched; this class
     * does no conversion to dates.
     */
    @SerializedName("updateTime")
    private long updateTime;

    public long getCreateTime() {
        return createTime;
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

    public int getOperatorErbanNo() {
        return operatorErbanNo;
    }

    public String getOperatorNick() {
        return operatorNick;
    }


    public int getOperatorUid() {
        return operatorUid;
    }

    public int getRoomId() {
        return roomId;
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

    public long getUpdateTime() {
        return updateTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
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

    public void setOperatorErbanNo(int operatorErbanNo) {
        this.operatorErbanNo = operatorErbanNo;
    }

    public void setOperatorNick(String operatorNick) {
        this.operatorNick = operatorNick;
    }


    public void setOperatorUid(int operatorUid) {
        this.operatorUid = operatorUid;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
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

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
