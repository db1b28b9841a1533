/*
 * Describes one guild as a flat record of counts, names, avatars, ranking figures and identifiers,
 * parsed by Gson from the keys named in each @SerializedName. It is Serializable so it can travel
 * inside MyGuild and other Serializable holders; with no serialVersionUID declared, Java derives
 * one from the class shape, so adding or removing fields makes earlier serialized copies
 * unreadable.
 */
package com.sysaza.base.core.guild;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GuildGroupItem implements Serializable {

    @SerializedName("anchorNum")
    private int anchorNum;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("content")
    private String content;
    @SerializedName("createTime")
    private long createTime;
    @SerializedName("goldCostFlow")
    private long goldCostFlow; //平台榜
    @SerializedName("id")
    private int id;
    /**
     * isCelebrity and isShow are int flags rather than booleans, so Gson rejects a JSON true or
     * false here; no check limits which numbers appear, and a missing key reads as 0.
     */
    @SerializedName("isCelebrity")
    private int isCelebrity;
    @SerializedName("isShow")
    private int isShow;
    @SerializedName("name")
    private String name;
    @SerializedName("presidentAvatar")
    private String presidentAvatar;
    @SerializedName("presidentName")
    private String presidentName;
    @SerializedName("rank")
    private int rank; //工会榜
    @SerializedName("uid")
    private int uid;

    public int getAnchorNum() {
        return anchorNum;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getGoldCostFlow() {
        return goldCostFlow;
    }

    public int getId() {
        return id;
    }

    public int getIsCelebrity() {
        return isCelebrity;
    }

    public int getIsShow() {
        return isShow;
    }

    public String getName() {
        return name;
    }

    public String getPresidentAvatar() {
        return presidentAvatar;
    }

    public String getPresidentName() {
        return presidentName;
    }

    public int getRank() {
        return rank;
    }

    public int getUid() {
        return uid;
    }

    public void setAnchorNum(int anchorNum) {
        this.anchorNum = anchorNum;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setGoldCostFlow(long goldCostFlow) {
        this.goldCostFlow = goldCostFlow;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsCelebrity(int isCelebrity) {
        this.isCelebrity = isCelebrity;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPresidentAvatar(String presidentAvatar) {
        this.presidentAvatar = presidentAvatar;
    }

    public void setPresidentName(String presidentName) {
        this.presidentName = presidentName;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
