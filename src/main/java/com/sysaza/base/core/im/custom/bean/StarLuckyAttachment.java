/*
 * Models a gift or activity notice sent as a custom IM attachment, with ten plain fields that are
 * packed to flat JSON and unpacked again. Decoding has fastjson build a second, throwaway
 * StarLuckyAttachment and then copies each of its fields onto the live instance. Field names, bean
 * accessors and JSON keys must therefore stay in step.
 */
package com.sysaza.base.core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/**
 * Gift/activity attachment. packData writes the fields flat at the top level, while parseData
 * reads them back from a nested "params" object, or from the top level when "params" is absent.
 */
public class StarLuckyAttachment extends IMCustomAttachment implements Serializable {
    private String nick;
    private long uid;
    private int giftId;
    private String picUrl;
    private String giftName;
    private int count;
    private int giftType;
    private long goldPrice;
    private int actType;

    public String getActName() {
        return actName;
    }

    public void setActName(String actName) {
        this.actName = actName;
    }

    private String actName;

    /**
     * Public no-arg constructor: parseData asks fastjson to build a StarLuckyAttachment from JSON,
     * and this is how that holder instance gets created.
     */
    public StarLuckyAttachment() {

    }

    public String getNick() {
        return nick;
    }

    public long getUid() {
        return uid;
    }

    public int getGiftId() {
        return giftId;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getGiftName() {
        return giftName;
    }

    public int getCount() {
        return count;
    }

    public int getGiftType() {
        return giftType;
    }

    public long getGoldPrice() {
        return goldPrice;
    }

    public int getActType() {
        return actType;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }

    public void setGoldPrice(long goldPrice) {
        this.goldPrice = goldPrice;
    }

    public void setActType(int actType) {
        this.actType = actType;
    }

    /**
     * Hands the two codes to the base class; nothing else in this class reads them.
     */
    public StarLuckyAttachment(int main, int sub) {
        super(main, sub);
    }

    @Override
    protected JSONObject packData() {
        // Example: count 3 and uid 42 come out as {"count":3,"uid":42,...} at the top level with
        // no "params" key, so this class reading its own output takes the top-level branch in
        // parseData.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("nick", nick);
        jsonObject.put("uid", uid);
        jsonObject.put("giftId", giftId);
        jsonObject.put("picUrl", picUrl);
        jsonObject.put("giftName", giftName);
        jsonObject.put("count", count);
        jsonObject.put("giftType", giftType);
        jsonObject.put("goldPrice", goldPrice);
        jsonObject.put("actType", actType);
        jsonObject.put("actName", actName);
        return jsonObject;
    }

    @Override
    protected void parseData(JSONObject data) {
        // The base class gets the raw object first; the field copies below happen after it.
        super.parseData(data);
        // If "params" is absent the fields are read from the top level, as packData writes them.
        StarLuckyAttachment params = data.getObject("params", StarLuckyAttachment.class);
        if (params == null) {
            params = data.toJavaObject(StarLuckyAttachment.class);
        }
        // The raw object is kept in the inherited data field even when nothing could be decoded.
        this.data = data;
        if (params != null) {

            // When "params" is present only it is used and top-level keys are ignored. Keys
            // missing from the chosen source give null strings and zero numbers, which then
            // overwrite this instance's values.
            this.nick = params.getNick();
            this.uid = params.getUid();
            this.giftId = params.getGiftId();
            this.picUrl = params.getPicUrl();
            this.giftName = params.getGiftName();
            this.count = params.getCount();
            this.giftType = params.getGiftType();
            this.goldPrice = params.getGoldPrice();
            this.actType = params.getActType();
            this.actName = params.getActName();
        }
    }
}
