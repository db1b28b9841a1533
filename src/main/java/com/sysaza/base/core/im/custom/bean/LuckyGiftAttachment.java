/*
 * Carries a lucky-gift win notice within the custom IM attachment scheme. packData writes seven
 * fields under keys equal to their names through the getters. parseData reads the same seven keys
 * back through the setters and, unlike the CP attachments, does not call the parent's parseData
 * first.
 */
package com.sysaza.base.core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

public class LuckyGiftAttachment extends IMCustomAttachment {
    // 房间类型
    private int roomType;
    //用户id
    private long uid;
    //用户昵称
    private String nick;
    //中奖比例
    private double proportion;
    //中奖金额
    private double outputGold;
    //礼物名称
    private String giftName;
    // 房间uid
    private long roomUid;

    public LuckyGiftAttachment(int first, int second) {
        super(first, second);
    }
    public String getGiftName() {
        return giftName;
    }

    public String getNick() {
        return nick;
    }

    public double getOutputGold() {
        return outputGold;
    }

    public double getProportion() {
        return proportion;
    }

    public int getRoomType() {
        return roomType;
    }

    public long getRoomUid() {
        return roomUid;
    }

    public long getUid() {
        return uid;
    }

    /**
     * 组装IM消息内容
     */
    @Override
    protected JSONObject packData() {
        // proportion and outputGold are doubles, so a value such as 2.5 keeps its fraction in the
        // JSON; keys here must stay in step with those read in parseData.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("uid", getUid());
        jsonObject.put("nick", getNick());
        jsonObject.put("proportion", getProportion());
        jsonObject.put("outputGold", getOutputGold());
        jsonObject.put("giftName", getGiftName());
        jsonObject.put("roomUid", getRoomUid());
        jsonObject.put("roomType", getRoomType());
        return jsonObject;
    }

    /**
     * 解析IM消息
     */
    @Override
    protected void parseData(JSONObject jsonObject) {
        // getLong, getDouble and getInteger return boxed values that are null for a missing key,
        // and unboxing them for these primitive setters throws NullPointerException, so every
        // numeric key must be present; only nick and giftName may be absent.
        setUid(jsonObject.getLong("uid"));
        setNick(jsonObject.getString("nick"));
        setProportion(jsonObject.getDouble("proportion"));
        setOutputGold(jsonObject.getDouble("outputGold"));
        setGiftName(jsonObject.getString("giftName"));
        setRoomUid(jsonObject.getLong("roomUid"));
        setRoomType(jsonObject.getInteger("roomType"));
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setOutputGold(double outputGold) {
        this.outputGold = outputGold;
    }

    public void setProportion(double proportion) {
        this.proportion = proportion;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public void setRoomUid(long roomUid) {
        this.roomUid = roomUid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
