/*
 * Wraps one page of GuildRecord entries; the total comes from the JSON key "total", not
 * "totalCount" as in GuildRoomPage, so copying annotations between the two would leave the count
 * at 0.
 */
package com.sysaza.base.core.guild;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GuildRecordPage {
    @SerializedName("list")
    private List<GuildRecord> records;
    @SerializedName("total")
    private int totalCount;

    public List<GuildRecord> getRecords() {
        return records;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setRecords(List<GuildRecord> records) {
        this.records = records;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
