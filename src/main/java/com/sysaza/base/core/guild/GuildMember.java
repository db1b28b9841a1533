/*
 * Represents one entry in a guild member or room list, filled either by Gson from JSON or by one
 * of three constructors that build display rows by hand. It implements MultiItemEntity so a
 * multi-type list adapter calls getItemType, which returns viewType, to pick the row layout; it is
 * Serializable so entries can be passed whole.
 */
package com.sysaza.base.core.guild;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GuildMember implements MultiItemEntity, Serializable {

    @SerializedName("nick")
    private String name;
    @SerializedName("avatar")
    private String avatar;
    private int num;
    private int viewType;
    @SerializedName("erbanNo")
    private int erbanNo;
    /**
     * The JSON key "isAdmin" lands in an int field, so the value must be numeric rather than true
     * or false.
     */
    @SerializedName("isAdmin")
    private int admin;
    @SerializedName("uid")
    private int uid;
    @SerializedName("roomId")
    private int roomId;
    @SerializedName("roomNum")
    private int roomNum;
    private boolean operateHide; //是否隐藏操作
    private int joinStatus;

    public GuildMember(String name, String avatar, int viewType, int admin) {
        this.name = name;
        this.avatar = avatar;
        this.admin = admin;
        this.viewType = viewType;
    }

    /**
     * Unlike the first constructor, this one and the next leave avatar, admin, uid and the room
     * fields at null or 0.
     */
    public GuildMember(String name, int num, int viewType) {
        this.name = name;
        this.num = num;
        this.viewType = viewType;
    }

    /**
     * The argument order differs from the three-argument constructor above: viewType comes second
     * and num last, so passing them in the other order silently mixes up row type and count.
     */
    public GuildMember(String name, int viewType, int erbanNo, int num) {
        this.name = name;
        this.num = num;
        this.viewType = viewType;
        this.erbanNo = erbanNo;
    }

    public int getAdmin() {
        return admin;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getErbanNo() {
        return erbanNo;
    }

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }

    public int getRoomId() {
        return roomId;
    }

    public int getRoomNum() {
        return roomNum;
    }

    public int getUid() {
        return uid;
    }

    public int getViewType() {
        return viewType;
    }

    public boolean isOperateHide() {
        return operateHide;
    }

    public void setAdmin(int admin) {
        this.admin = admin;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setErbanNo(int erbanNo) {
        this.erbanNo = erbanNo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getJoinStatus() {
        return joinStatus;
    }

    public void setJoinStatus(int joinStatus) {
        this.joinStatus = joinStatus;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setOperateHide(boolean operateHide) {
        this.operateHide = operateHide;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setRoomNum(int roomNum) {
        this.roomNum = roomNum;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }


    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public int getItemType() {
        return viewType;
    }
}
