/*
 * Passes a single params string through the attachment layer: packData stores it under the params
 * key, and parseData reads it back from that same key and ignores any other keys.
 */
package com.sysaza.base.core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

public class MicInListAttachment extends IMCustomAttachment {

    private String params;

    public MicInListAttachment(int first, int second) {
        super(first, second);
    }

    public String getParams() {
        return params;
    }

    @Override
    protected JSONObject packData() {
        JSONObject object = new JSONObject();
        object.put("params", params);
        return object;
    }

    @Override
    protected void parseData(JSONObject object) {
        params = object.getString("params");
    }

    public void setParams(String params) {
        this.params = params;
    }
}
