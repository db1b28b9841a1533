package com.sysaza.base.core.luckyrabbit;

import com.sysaza.base.core.user.bean.VipUser;

import f3.c;

/**
 * Unlike LuckyRabbit, this class is not Serializable, so it cannot be put into a Bundle or a
 * Serializable holder as it is.
 */
public class LuckyRabbitRecord {
    @c("avatar")
    private String avatar;
    @c("createTime")
    private long createTime;
    @c("giftName")
    private String giftName;
    @c("giftNum")
    private int giftNum;
    @c("nick")
    private String nick;
    @c("picUrl")
    private String picUrl;
    @c("uid")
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
