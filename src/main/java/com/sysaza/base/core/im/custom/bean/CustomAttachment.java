package com.sysaza.base.core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * The custom content of a private (P2P) message, in the same {"first", "second", "data"} form that
 * CustomAttachParser reads back.
 */
public abstract class CustomAttachment implements MsgAttachment {

    public int first;
    public int second;

    public CustomAttachment(int first, int second) {
        this.first = first;
        this.second = second;
    }

    /** Reads the data object of a received message; a missing one leaves the fields as they are. */
    public void fromJson(JSONObject data) {
        if (data != null) {
            parseData(data);
        }
    }

    @Override
    public String toJson(boolean send) {
        return CustomAttachParser.packData(first, second, packData());
    }

    protected JSONObject packData() {
        return null;
    }

    protected void parseData(JSONObject data) {
    }
}
