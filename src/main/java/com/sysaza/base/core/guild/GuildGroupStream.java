/*
 * Holds one member's gold figures as parsed by Gson: identity fields plus two independent long
 * totals, normalGold and sumGold. Missing keys leave the numbers at 0 and the strings null, and
 * nothing here checks how the two totals relate to each other.
 */
package com.sysaza.base.core.guild;

import com.google.gson.annotations.SerializedName;

public class GuildGroupStream {

    @SerializedName("avatar")
    private String avatar;
    @SerializedName("erbanNo")
    private int erbanNo;
    @SerializedName("nick")
    private String nick;
    @SerializedName("normalGold")
    private long normalGold; //当日
    @SerializedName("sumGold")
    private long sumGold; //总
    /**
     * uid is int while the gold totals are long, so an id beyond int range makes Gson fail the
     * parse rather than wrap.
     */
    @SerializedName("uid")
    private int uid;

    public String getAvatar() {
        return avatar;
    }

    public int getErbanNo() {
        return erbanNo;
    }

    public String getNick() {
        return nick;
    }

    public long getNormalGold() {
        return normalGold;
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

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setNormalGold(long normalGold) {
        this.normalGold = normalGold;
    }

    public void setSumGold(long sumGold) {
        this.sumGold = sumGold;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
