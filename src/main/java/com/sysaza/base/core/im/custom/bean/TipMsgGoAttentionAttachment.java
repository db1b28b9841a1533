/*
 * Carries a stay time and a uid as an IM attachment. stayTime is written and read under the key
 * "minute", and isAttention is neither packed nor parsed, so it starts false on each decoded
 * instance.
 */
package com.sysaza.base.core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

public class TipMsgGoAttentionAttachment extends IMCustomAttachment {
    private int stayTime;
    private long uid;
    private boolean isAttention = false;
    public TipMsgGoAttentionAttachment(int main, int sub) {
        super(main, sub);
    }

    public int getStayTime() {
        return stayTime;
    }

    public long getUid() {
        return uid;
    }

    public boolean isAttention() {
        return isAttention;
    }

    public void setAttention(boolean attention) {
        isAttention = attention;
    }

    public void setStayTime(int stayTime) {
        this.stayTime = stayTime;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    @Override
    protected JSONObject packData() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("minute", stayTime);
        jsonObject.put("uid", uid);

        return jsonObject;
    }

    @Override
    protected void parseData(JSONObject data) {
        // Absent keys give 0 for both fields.
        stayTime = data.getIntValue("minute");
        uid = data.getLongValue("uid");
    }
}
