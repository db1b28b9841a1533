/*
 * Carries the top of a guild room response: three role flags, join status, pending-message count,
 * guild title and level icon, the room's GuildRoomInfo and a GuildRoomPage of members. Gson fills
 * it by the keys in each @SerializedName, so JSON "laborUnionRoomInfo" lands in info and "pager"
 * in page.
 */
package com.sysaza.base.core.guild;

import com.google.gson.annotations.SerializedName;

public class GuildRoomMain {

    /**
     * The three role flags are independent booleans that default to false when absent; nothing
     * here stops more than one from being true at once.
     */
    @SerializedName("isAdmin")
    private boolean isAdmin;
    @SerializedName("isPresident")
    private boolean isPresident;
    @SerializedName("isRoomHost")
    private boolean isRoomHost;
    @SerializedName("joinStatus")
    private int joinStatus;
    @SerializedName("laborUnionRoomInfo")
    private GuildRoomInfo info;
    @SerializedName("notProcessMessageNum")
    private int notProcessMessageNum;
    /**
     * Null when the key is missing, so callers must check before reading members or counts from
     * it.
     */
    @SerializedName("pager")
    private GuildRoomPage page;
    @SerializedName("unionLevelIcon")
    private String unionLevelIcon;
    @SerializedName("unionTitle")
    private String unionTitle;

    public GuildRoomInfo getInfo() {
        return info;
    }

    public int getJoinStatus() {
        return joinStatus;
    }

    public int getNotProcessMessageNum() {
        return notProcessMessageNum;
    }

    public GuildRoomPage getPage() {
        return page;
    }

    public String getUnionLevelIcon() {
        return unionLevelIcon;
    }

    public String getUnionTitle() {
        return unionTitle;
    }

    public boolean isAdmin() {
        return isAdmin;
    }

    public boolean isPresident() {
        return isPresident;
    }

    public boolean isRoomHost() {
        return isRoomHost;
    }

    public void setAdmin(boolean admin) {
        isAdmin = admin;
    }

    public void setInfo(GuildRoomInfo info) {
        this.info = info;
    }

    public void setJoinStatus(int joinStatus) {
        this.joinStatus = joinStatus;
    }

    public void setNotProcessMessageNum(int notProcessMessageNum) {
        this.notProcessMessageNum = notProcessMessageNum;
    }

    public void setPage(GuildRoomPage page) {
        this.page = page;
    }

    public void setPresident(boolean president) {
        isPresident = president;
    }

    public void setRoomHost(boolean roomHost) {
        isRoomHost = roomHost;
    }

    public void setUnionLevelIcon(String unionLevelIcon) {
        this.unionLevelIcon = unionLevelIcon;
    }

    public void setUnionTitle(String unionTitle) {
        this.unionTitle = unionTitle;
    }
}
