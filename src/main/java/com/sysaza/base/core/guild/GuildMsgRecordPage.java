/*
 * Wraps the "list" key of a message-record response; the list stays null when the key is absent.
 */
package com.sysaza.base.core.guild;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GuildMsgRecordPage {
    @SerializedName("list")
    private List<GuildMsgRecord> records;

    public List<GuildMsgRecord> getRecords() {
        return records;
    }

    public void setRecords(List<GuildMsgRecord> records) {
        this.records = records;
    }
}
