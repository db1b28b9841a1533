/*
 * Holds a lucky-rabbit gift notice: sender uid and nick, gift count, gold price and picture URL.
 * The Gson @SerializedName names match the fastjson keys that packData writes and parseData reads,
 * so both libraries map the same keys. parseData accepts two layouts: the flat one that packData
 * produces, and one where the picture sits inside a nested gift object.
 */
package com.sysaza.base.core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 幸运兔
 */
public class LuckyRabbitAttachment extends IMCustomAttachment implements Serializable {
    @SerializedName("goldPrice")
    private int goldPrice;//金币数量
    @SerializedName("picUrl")
    private String picUrl;//礼物图片Url
    @SerializedName("giftNum")
    private int giftNum;//幸运礼物数量
    @SerializedName("uid")
    private int uid;//用户ID
    @SerializedName("nick")
    private String nick;// 昵称

    public int getGiftNum() {
        return giftNum;
    }

    public int getGoldPrice() {
        return goldPrice;
    }

    public String getNick() {
        return nick;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getUid() {
        return uid;
    }

    @Override
    protected JSONObject packData() {
        JSONObject object = new JSONObject();
        object.put("nick", nick);
        object.put("uid", uid);
        object.put("giftNum", giftNum);
        object.put("goldPrice", goldPrice);
        object.put("picUrl", picUrl);
        return object;
    }

    /**
     * Delegates to the base parser first, then fills the fields directly rather than through the
     * setters; the numeric keys are read as Integer and unboxed into int fields.
     */
    @Override
    protected void parseData(JSONObject object) {
        super.parseData(object);
        nick = object.getString("nick");
        uid = object.getInteger("uid");
        giftNum = object.getInteger("giftNum");
        goldPrice = object.getInteger("goldPrice");

        // picUrl comes from the nested "gift" object when present, otherwise from the top
        // level as written by packData.
        JSONObject gift = object.getJSONObject("gift");
        picUrl = gift != null ? gift.getString("picUrl") : object.getString("picUrl");
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public void setGoldPrice(int goldPrice) {
        this.goldPrice = goldPrice;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    /**
     * Both arguments are passed unchanged to the base constructor as type and subtype.
     */
    public LuckyRabbitAttachment(int type, int subType) {
        super(type, subType);
    }
}
