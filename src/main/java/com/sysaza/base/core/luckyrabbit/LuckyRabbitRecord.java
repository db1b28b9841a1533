/*
 * Holds one record row read by Gson: who (uid, nick, avatar), which gift (giftName, giftNum,
 * picUrl) and when (createTime). Unlike LuckyRabbit and LuckyRabbitPkg it does not implement
 * Serializable, so Java serialization of it throws NotSerializableException.
 */
package com.sysaza.base.core.luckyrabbit;

import com.sysaza.base.core.user.bean.VipUser;

import com.google.gson.annotations.SerializedName;

public class LuckyRabbitRecord {
    @SerializedName("avatar")
    private String avatar;
    /**
     * A missing key gives 0, not null, since the field is a primitive long.
     */
    @SerializedName("createTime")
    private long createTime;
    @SerializedName("giftName")
    private String giftName;
    @SerializedName("giftNum")
    private int giftNum;
    @SerializedName("nick")
    private String nick;
    @SerializedName("picUrl")
    private String picUrl;
    @SerializedName("uid")
    private long uid;
    private VipUser vipUser;

    public String getAvatar() {
        return this.avatar;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public String getGiftName() {
        return this.giftName;
    }

    public int getGiftNum() {
        return this.giftNum;
    }

    public String getNick() {
        return this.nick;
    }

    public String getPicUrl() {
        return this.picUrl;
    }

    public long getUid() {
        return this.uid;
    }

    public VipUser getVipUser() {
        return this.vipUser;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setVipUser(VipUser vipUser) {
        this.vipUser = vipUser;
    }
}
