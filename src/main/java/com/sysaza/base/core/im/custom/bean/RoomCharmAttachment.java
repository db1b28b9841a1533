/*
 * Carries a string-keyed map of RoomCharmInfo entries plus a timestamp as a custom message
 * payload. packData converts the map to a JSON tree under "latestCharm", and parseData rebuilds a
 * typed map from that tree.
 */
package com.sysaza.base.core.im.custom.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.sysaza.base.core.bean.RoomCharmInfo;

import java.util.Map;

public class RoomCharmAttachment extends IMCustomAttachment {
    private long timestamps;

    public RoomCharmAttachment(int first, int second) {
        super(first, second);
    }

    public Map<String, RoomCharmInfo> getLatestCharm() {
        return latestCharm;
    }

    public long getTimestamps() {
        return timestamps;
    }

    public Map<String, RoomCharmInfo> latestCharm;

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("timestamps", timestamps);
        data.put("latestCharm", JSON.toJSON(latestCharm));
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {

        if (data != null) {
            if (data.containsKey("latestCharm")) {

                JSONObject object = data.getJSONObject("latestCharm");
                // The timestamp is read only inside this branch, so a payload without
                // "latestCharm" leaves both fields unchanged.
                timestamps = data.getLongValue("timestamps");
                // Writing the object back to text and parsing it with a TypeReference gives typed
                // RoomCharmInfo values; for example {"7":{...}} becomes a one-entry map with key
                // "7".
                latestCharm = JSON.parseObject(object.toJSONString(),
                        new TypeReference<Map<String, RoomCharmInfo>>() {
                        });

            }
        }
    }

    public void setLatestCharm(Map<String, RoomCharmInfo> latestCharm) {
        this.latestCharm = latestCharm;
    }

    public void setTimestamps(long timestamps) {
        this.timestamps = timestamps;
    }
}
