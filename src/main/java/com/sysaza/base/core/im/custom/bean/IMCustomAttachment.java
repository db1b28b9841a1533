package com.sysaza.base.core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.sysaza.base.utils.JsonWrapper;

/**
 * A room message's custom content: {"first": kind, "second": sub kind, "data": {...}}. Subclasses
 * write their fields in packData and read them back in parseData; this base keeps the raw data.
 */
public class IMCustomAttachment implements MsgAttachment {

    public int first;
    public int second;
    /** The data object last parsed or set. */
    public JSONObject data;
    protected int charmLevel;
    protected int experLevel;

    public IMCustomAttachment() {
    }

    public IMCustomAttachment(int first, int second) {
        this.first = first;
        this.second = second;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }

    public JSONObject getData() {
        return data;
    }

    public int getCharmLevel() {
        return charmLevel;
    }

    public void setCharmLevel(int charmLevel) {
        this.charmLevel = charmLevel;
    }

    public int getExperLevel() {
        return experLevel;
    }

    public void setExperLevel(int experLevel) {
        this.experLevel = experLevel;
    }

    /** Reads the data object of a received message; a missing one leaves the fields as they are. */
    public void fromJson(JSONObject data) {
        if (data != null) {
            parseData(data);
        }
    }

    /** The whole message as sent: first, second and the packed data. */
    @Override
    public String toJson(boolean send) {
        return IMCustomAttachParser.packData(first, second, packData());
    }

    /** The same envelope as a JsonWrapper, from packDataWrapper. */
    public JsonWrapper toJson() {
        return IMCustomAttachParser.packData(first, second, packDataWrapper());
    }

    protected JSONObject packData() {
        return data;
    }

    protected JsonWrapper packDataWrapper() {
        return data == null ? null : new JsonWrapper(data.toJSONString());
    }

    protected void parseData(JSONObject data) {
        this.data = data;
    }
}
