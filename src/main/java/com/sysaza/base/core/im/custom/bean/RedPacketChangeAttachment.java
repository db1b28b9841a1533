/*
 * Carries a red packet's status and a pull time as a custom message payload, writing both under
 * the keys "redStatus" and "pullTime" in either JSON form and reading them back under the same
 * keys.
 */
package com.sysaza.base.core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;
import com.sysaza.base.utils.JsonWrapper;

public class RedPacketChangeAttachment extends IMCustomAttachment {

    private int redStatus;
    /**
     * Has no setter, so after construction it changes only through parseData.
     */
    private long pullTime;

    public RedPacketChangeAttachment(int first, int second) {
        super(first, second);
    }

    public long getPullTime() {
        return pullTime;
    }

    public int getRedStatus() {
        return redStatus;
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("redStatus", redStatus);
        data.put("pullTime", pullTime);
        return data;
    }

    @Override
    protected JsonWrapper packDataWrapper() {
        JsonWrapper data = new JsonWrapper();
        data.putInt("redStatus", redStatus);
        data.putLong("pullTime", pullTime);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        // Each key is read only when present, so an absent key keeps the field's previous value
        // rather than resetting it to zero.
        if (data.containsKey("redStatus")) {
            redStatus = data.getIntValue("redStatus");
        }
        if (data.containsKey("pullTime")) {
            pullTime = data.getLongValue("pullTime");
        }
    }

    /**
     * 设置红包当前领取状态
     */
    public void setRedStatus(int redStatus) {
        this.redStatus = redStatus;
    }
}
