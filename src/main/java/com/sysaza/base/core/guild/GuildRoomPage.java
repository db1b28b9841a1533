/*
 * Holds one page of GuildMember entries with the paging fields the server returns, page,
 * pageOffset, rows and totalCount, all read by Gson as ints and none computed from another.
 * Members parsed here get item type 0 unless the JSON sends a viewType key, since GuildMember
 * takes its type from that field.
 */
package com.sysaza.base.core.guild;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GuildRoomPage {

    @SerializedName("list")
    private List<GuildMember> members;
    @SerializedName("page")
    private int page;
    @SerializedName("pageOffset")
    private int pageOffset;
    @SerializedName("rows")
    private int rows;
    @SerializedName("totalCount")
    private int totalCount;

    public List<GuildMember> getMembers() {
        return members;
    }

    public int getPage() {
        return page;
    }

    public int getPageOffset() {
        return pageOffset;
    }

    public int getRows() {
        return rows;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setMembers(List<GuildMember> members) {
        this.members = members;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageOffset(int pageOffset) {
        this.pageOffset = pageOffset;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
