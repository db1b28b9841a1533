/*
 * Carries a text, a room name, an avatar and two room ids for a time-travel gift effect, built on
 * CustomAttachment rather than IMCustomAttachment. packData writes the five fields as flat keys
 * named like the fields, and parseData reads those same keys back after the base class has parsed
 * the object.
 */
package com.sysaza.base.core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

public class TimeTravelGiftEffectAttachment extends CustomAttachment {
    private String context,roomName,timeMachineAvatar;
    private long roomUid,timeMachineRoomId;
    public TimeTravelGiftEffectAttachment(int main, int sub) {
        super(main, sub);
    }

    public String getContext() {
        return context;
    }

    public String getRoomName() {
        return roomName;
    }

    public long getRoomUid() {
        return roomUid;
    }

    public String getTimeMachineAvatar() {
        return timeMachineAvatar;
    }

    public long getTimeMachineRoomId() {
        return timeMachineRoomId;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setRoomUid(long roomUid) {
        this.roomUid = roomUid;
    }

    public void setTimeMachineAvatar(String timeMachineAvatar) {
        this.timeMachineAvatar = timeMachineAvatar;
    }

    public void setTimeMachineRoomId(long timeMachineRoomId) {
        this.timeMachineRoomId = timeMachineRoomId;
    }

    @Override
    protected JSONObject packData() {
        // Keys here must match the ones read in parseData; renaming one side alone loses that
        // field on the way back.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("context", context);
        jsonObject.put("roomName", roomName);
        jsonObject.put("timeMachineAvatar", timeMachineAvatar);
        jsonObject.put("roomUid", roomUid);
        jsonObject.put("timeMachineRoomId", timeMachineRoomId);

        return jsonObject;
    }

    @Override
    protected void parseData(JSONObject data) {
        super.parseData(data);
        // getString gives null when a key is absent, so a missing string overwrites any earlier
        // value with null.
        context = data.getString("context");
          roomName= data.getString("roomName");
        timeMachineAvatar= data.getString("timeMachineAvatar");
        // getLongValue returns a long that fills the long field. A missing key gives 0.
        roomUid =  data.getLongValue("roomUid");
        timeMachineRoomId= data.getLongValue("timeMachineRoomId");
    }
}
