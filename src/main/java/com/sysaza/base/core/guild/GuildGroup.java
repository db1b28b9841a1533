/*
 * Holds one guild's group view as parsed from JSON by Gson: the guild record itself, its admin and
 * member lists, a president flag and join status, a pending-message count and two display strings.
 * Gson fills the fields directly by the @SerializedName keys, so the getters and setters play no
 * part in parsing.
 */
package com.sysaza.base.core.guild;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GuildGroup {

    @SerializedName("adminList")
    private List<GuildMember> adminList;
    @SerializedName("isPresident")
    private boolean isPresident;
    @SerializedName("joinStatus")
    private int joinStatus;
    @SerializedName("laborUnionVO")
    private GuildGroupItem laborUnionVO;
    /**
     * The JSON key "list" lands in the field member, so renaming the field is safe for parsing
     * only while the annotation keeps "list"; when the key is absent the list stays null, as does
     * adminList.
     */
    @SerializedName("list")
    private List<GuildMember> member;
    @SerializedName("notProcessMessageNum")
    private int notProcessMessageNum;
    @SerializedName("unionLevelIcon")
    private String unionLevelIcon;
    @SerializedName("unionTitle")
    private String unionTitle;

    public List<GuildMember> getAdminList() {
        return adminList;
    }

    public int getJoinStatus() {
        return joinStatus;
    }

    public GuildGroupItem getLaborUnionVO() {
        return laborUnionVO;
    }

    public List<GuildMember> getMember() {
        return member;
    }

    public int getNotProcessMessageNum() {
        return notProcessMessageNum;
    }

    public String getUnionLevelIcon() {
        return unionLevelIcon;
    }

    public String getUnionTitle() {
        return unionTitle;
    }

    public boolean isPresident() {
        return isPresident;
    }

    public void setAdminList(List<GuildMember> adminList) {
        this.adminList = adminList;
    }

    public void setJoinStatus(int joinStatus) {
        this.joinStatus = joinStatus;
    }

    public void setLaborUnionVO(GuildGroupItem laborUnionVO) {
        this.laborUnionVO = laborUnionVO;
    }

    public void setMember(List<GuildMember> member) {
        this.member = member;
    }

    public void setNotProcessMessageNum(int notProcessMessageNum) {
        this.notProcessMessageNum = notProcessMessageNum;
    }

    public void setPresident(boolean president) {
        isPresident = president;
    }

    public void setUnionLevelIcon(String unionLevelIcon) {
        this.unionLevelIcon = unionLevelIcon;
    }

    public void setUnionTitle(String unionTitle) {
        this.unionTitle = unionTitle;
    }
}
