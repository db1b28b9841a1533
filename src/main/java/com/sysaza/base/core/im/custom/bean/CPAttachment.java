/*
 * Carries a CP message inside the custom IM attachment scheme, holding its content in one
 * IMCpMsgInfo. Sending packs six display fields of that object into JSON. Receiving first lets the
 * parent read the JSON, then binds it to a new IMCpMsgInfo.
 */
package com.sysaza.base.core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

public class CPAttachment extends IMCustomAttachment {
    private IMCpMsgInfo cpMsgInfo;

    public CPAttachment(int first, int second) {
        super(first, second);
    }

    public IMCpMsgInfo getCpMsgInfo() {
        return cpMsgInfo;
    }

    @Override
    protected JSONObject packData() {
        // cpMsgInfo must be set before packing, since every key here is read from it.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("cpAvatar", cpMsgInfo.getCpAvatar());
        jsonObject.put("cpInRoomPicUrl", cpMsgInfo.getCpInRoomPicUrl());
        jsonObject.put("inRoomNick", cpMsgInfo.getInRoomNick());
        jsonObject.put("inRoomAvatar", cpMsgInfo.getInRoomAvatar());
        jsonObject.put("cpTitlePicUrl", cpMsgInfo.getCpTitlePicUrl());
        jsonObject.put("cpNick", cpMsgInfo.getCpNick());
        return jsonObject;
    }

    @Override
    protected void parseData(JSONObject jsonObject) {
        super.parseData(jsonObject);
        // The fastjson object is turned into a JSON string with Gson and then bound by field name,
        // so any key matching an IMCpMsgInfo field is filled, including the room-entry fields that
        // packData never writes.
        cpMsgInfo = new Gson().fromJson(new Gson().toJson(jsonObject), IMCpMsgInfo.class);
    }

    public void setCpMsgInfo(IMCpMsgInfo cpMsgInfo) {
        this.cpMsgInfo = cpMsgInfo;
    }
}
