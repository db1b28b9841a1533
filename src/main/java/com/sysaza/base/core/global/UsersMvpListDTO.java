/*
 * Holds one MVP entry: avatar, erbanNo, gender, gold won, nick, uid and a VipUser. Gson maps the
 * first six fields by SerializedName. The vipUser field has no annotation, so Gson falls back to
 * its field name as the key.
 */
package com.sysaza.base.core.global;

import com.sysaza.base.core.user.bean.VipUser;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public  class UsersMvpListDTO implements Serializable {

    @SerializedName("avatar")
    private String avatar;
    /**
     * erbanNo and uid are separate ints, and nothing here links one to the other.
     */
    @SerializedName("erbanNo")
    private int erbanNo;
    @SerializedName("gender")
    private int gender;
    @SerializedName("lotteryGoldNum")
    private int lotteryGoldNum;
    @SerializedName("nick")
    private String nick;
    /**
     * The uid is an int here, unlike the long uid in RankVOListDTO.
     */
    @SerializedName("uid")
    private int uid;
    /**
     * Without SerializedName, renaming this field changes the JSON key Gson uses for it.
     */
    private VipUser vipUser;

    public String getAvatar() {
        return avatar;
    }

    public int getErbanNo() {
        return erbanNo;
    }

    public int getGender() {
        return gender;
    }

    public int getLotteryGoldNum() {
        return lotteryGoldNum;
    }

    public String getNick() {
        return nick;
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

    public void setLotteryGoldNum(int lotteryGoldNum) {
        this.lotteryGoldNum = lotteryGoldNum;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public VipUser getVipUser() {
        return vipUser;
    }

    public void setVipUser(VipUser vipUser) {
        this.vipUser = vipUser;
    }
}
