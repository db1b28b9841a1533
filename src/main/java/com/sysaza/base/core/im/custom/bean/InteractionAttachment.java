/*
 * Carries an interaction message's sender nick, avatar, timestamp, unread count and description
 * through the custom-attachment JSON layer. packData writes the five fields under the same keys
 * that parseData reads back, so a packed object parses back into the same set of values.
 */
package com.sysaza.base.core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/**
 * 交互消息
 */
public class InteractionAttachment extends IMCustomAttachment implements Serializable {

    private String nick;
    private long date;
    private int unReadNum;
    private String avatar;
    private String desc;
    public InteractionAttachment() {
    }

    public String getAvatar() {
        return avatar;
    }

    public long getDate() {
        return date;
    }

    public String getDesc() {
        return desc;
    }

    public String getNick() {
        return nick;
    }

    public int getUnReadNum() {
        return unReadNum;
    }

    @Override
    protected JSONObject packData() {
        JSONObject object = new JSONObject();
        object.put("nick", nick);
        object.put("date", date);
        object.put("unReadNum", unReadNum);
        object.put("avatar", avatar);
        object.put("desc", desc);
        return object;
    }


    /**
     * Lets the base class handle the object first, then keeps the raw JSON in the inherited data
     * field before copying each key through its setter; date is read as a Long and unboxed into
     * the primitive field.
     */
    @Override
    protected void parseData(JSONObject object) {
        super.parseData(object);
        data = object;
        setNick(object.getString("nick"));
        setDate(object.getLong("date"));
        setUnReadNum(object.getInteger("unReadNum"));
        setAvatar(object.getString("avatar"));
        setDesc(object.getString("desc"));
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setUnReadNum(int unReadNum) {
        this.unReadNum = unReadNum;
    }

    public InteractionAttachment(int first, int second) {
        super(first, second);
    }


}
