/*
 * Wraps a medal or gift broadcast whose details live in an ArbitrarilyInfo object. parseData
 * builds that object from incoming JSON, and packData flattens it back into sixteen keys such as
 * picUrl, giftName, the sender and receiver nicks, and the room details. The roomId field is
 * separate: parseData never sets it, and packData reads the room id from arbitrarilyInfo instead,
 * so only setRoomId assigns it.
 */
package com.sysaza.base.core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

/**
 * 勋章信息
 */
public class MeDalAttachment extends IMCustomAttachment {
    /**
     * 勋章信息
     */
    protected ArbitrarilyInfo arbitrarilyInfo;

    private String roomId;

    public ArbitrarilyInfo getArbitrarilyInfo() {
        return arbitrarilyInfo;
    }

    public String getRoomId() {
        return roomId;
    }

    /**
     * Every key is read from arbitrarilyInfo, so it must already be set by parseData or the setter
     * before this runs.
     */
    @Override
    protected JSONObject packData() {
        JSONObject object = new JSONObject();
        object.put("picUrl", arbitrarilyInfo.getPicUrl());//礼物图片
        object.put("giftName", arbitrarilyInfo.getGiftName());//礼物名称
        object.put("sendNick", arbitrarilyInfo.getSendNick());//送礼人
        object.put("recvNick", arbitrarilyInfo.getRecvNick());//收礼人
        object.put("recordId", arbitrarilyInfo.getRecordId());
        object.put("gfGrade", arbitrarilyInfo.getGfGrade());
        object.put("micNick", arbitrarilyInfo.getMicNick());//开播人名字
        object.put("micAvatar", arbitrarilyInfo.getMicAvatar());//开播人的头像
        object.put("greatFriendNick", arbitrarilyInfo.getGreatFriendNick());//密友昵称
        object.put("greatFriendTitle", arbitrarilyInfo.getGreatFriendTitle());//密友 头衔

        object.put("micPicUrl", arbitrarilyInfo.getMicPicUrl());
        object.put("context", arbitrarilyInfo.getContext());//文字
        object.put("roomUid", arbitrarilyInfo.getRoomUid());
        object.put("roomId", arbitrarilyInfo.getRoomId());
        object.put("roomName", arbitrarilyInfo.getRoomName());
        object.put("msg", arbitrarilyInfo.getMsg());
        return object;
    }

    /**
     * Turns the fastjson object into a Gson JSON string so that Gson can map its keys onto
     * ArbitrarilyInfo; unlike the sibling attachments, this does not call the base parser.
     */
    @Override
    protected void parseData(JSONObject object) {
        arbitrarilyInfo = new Gson().fromJson(new Gson().toJson(object), ArbitrarilyInfo.class);
    }

    public void setArbitrarilyInfo(ArbitrarilyInfo arbitrarilyInfo) {
        this.arbitrarilyInfo = arbitrarilyInfo;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public MeDalAttachment(int first, int second) {
        super(first, second);
    }
}
