/*
 * Carries user, gift and room values as a custom IM attachment: nick, uid, gift name and picture,
 * price, rate, a floating flag, room uid and a VipUser. packData writes seven of these as flat
 * keys. parseData decodes a nested "params" object into a throwaway WishAttachment through
 * fastjson and copies eight fields from it onto this instance.
 */
package com.sysaza.base.core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;
import com.sysaza.base.core.user.bean.VipUser;

import java.io.Serializable;

public class WishAttachment extends IMCustomAttachment implements Serializable {
    private String nick;
    private long uid;
    private String picUrl;
    private String giftName;
    private long goldPrice;
    private float rate;
    private boolean isFloating;
    private long roomUid;
    private VipUser vipUser;

    public VipUser getVipUser() {
        return vipUser;
    }

    public void setVipUser(VipUser vipUser) {
        this.vipUser = vipUser;
    }

    /**
     * Public no-arg constructor lets fastjson create the holder instance that parseData decodes
     * "params" into.
     */
    public WishAttachment() {

    }

    public String getNick() {
        return nick;
    }

    public long getUid() {
        return uid;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getGiftName() {
        return giftName;
    }

    public long getGoldPrice() {
        return goldPrice;
    }

    public float getRate() {
        return rate;
    }

    public boolean isFloating() {
        return isFloating;
    }

    public long getRoomUid() {
        return roomUid;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setGoldPrice(long goldPrice) {
        this.goldPrice = goldPrice;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    public void setFloating(boolean floating) {
        isFloating = floating;
    }

    public void setRoomUid(long roomUid) {
        this.roomUid = roomUid;
    }

    public WishAttachment(int main, int sub) {
        super(main, sub);
    }

    @Override
    protected JSONObject packData() {
        // goldPrice and vipUser are not written here, so the flat output does not carry them.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("nick", nick);
        jsonObject.put("uid", uid);
        jsonObject.put("picUrl", picUrl);
        jsonObject.put("giftName", giftName);
        // rate is a float, so a value such as 0.5f is stored as 0.5.
        jsonObject.put("rate", rate);
        jsonObject.put("isFloating", isFloating);
        jsonObject.put("roomUid", roomUid);
        return jsonObject;
    }

    @Override
    protected void parseData(JSONObject data) {
        super.parseData(data);
        // There is no top-level fallback: without "params", every field keeps its previous value
        // and only data is replaced.
        WishAttachment params = data.getObject("params", WishAttachment.class);
        this.data = data;
        if (params != null) {

            // vipUser is not copied; keys missing inside "params" give null strings, zero numbers
            // and false.
            this.nick = params.getNick();
            this.uid = params.getUid();
            this.picUrl = params.getPicUrl();
            this.giftName = params.getGiftName();
            this.goldPrice = params.getGoldPrice();
            this.rate = params.getRate();
            this.isFloating = params.isFloating();
            this.roomUid = params.getRoomUid();
        }
    }
}
