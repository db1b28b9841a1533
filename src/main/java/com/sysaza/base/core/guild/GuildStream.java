/*
 * Holds one user's identity and overall gold total as parsed by Gson; unlike GuildGroupStream it
 * adds gender and has no per-day figure.
 */
package com.sysaza.base.core.guild;

import com.google.gson.annotations.SerializedName;

public class GuildStream {
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("erbanNo")
    private int erbanNo;
    /**
     * gender is a bare int with no meaning assigned here; a missing key reads as 0.
     */
    @SerializedName("gender")
    private int gender;
    @SerializedName("nick")
    private String nick;
    /**
     * Stored as long so totals above the int limit of 2147483647 still parse; a missing key reads
     * as 0.
     */
    @SerializedName("sumGold")
    private long sumGold; //总金币
    @SerializedName("uid")
    private int uid;

    public String getAvatar() {
        return avatar;
    }

    public int getErbanNo() {
        return erbanNo;
    }

    public int getGender() {
        return gender;
    }

    public String getNick() {
        return nick;
    }

    public long getSumGold() {
        return sumGold;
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

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setSumGold(long sumGold) {
        this.sumGold = sumGold;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
