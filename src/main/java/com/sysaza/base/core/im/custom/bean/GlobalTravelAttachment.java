/*
 * Extends the custom attachment base with four values, nick, uid, goldNum and cityId, and converts
 * them to and from a fastjson object. packData and parseData use the same four keys, so a packed
 * object parses back into equal values.
 */
package com.sysaza.base.core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GlobalTravelAttachment extends IMCustomAttachment implements Serializable {
    @SerializedName("nick")
    private String nick;

    @SerializedName("uid")
    private int uid;

    @SerializedName("goldNum")
    private double goldNum;

    @SerializedName("cityId")
    private int cityId;

    /**
     * first and second go unchanged to the superclass; the four fields stay at their defaults
     * until parseData or the setters fill them.
     */
    public GlobalTravelAttachment(int first, int second) {
        super(first, second);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("nick", nick);
        data.put("uid", uid);
        data.put("goldNum", goldNum);
        data.put("cityId", cityId);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        super.parseData(data);
        nick = data.getString("nick");
        // getInteger returns a boxed Integer, so a missing or null uid or cityId throws
        // NullPointerException on unboxing; getDouble behaves the same way for goldNum.
        uid = data.getInteger("uid");
        goldNum = data.getDouble("goldNum");
        cityId = data.getInteger("cityId");
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public double getGoldNum() {
        return goldNum;
    }

    public void setGoldNum(double goldNum) {
        this.goldNum = goldNum;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }
}
