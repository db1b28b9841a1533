/*
 * Reads a room-opening notice with the opener's uid, nick, avatar and room type. It works one way
 * only: packData returns an empty JSON object, so values reach the fields only through parseData
 * or the setters. The constructor is package-private, so instances can only be created from inside
 * this package.
 */
package com.sysaza.base.core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

public class OpenRoomNotiAttachment extends CustomAttachment {
    private long uid;
    private String nick;
    private String avatar;
    private int roomType;

    OpenRoomNotiAttachment(int first, int second) {
        super(first, second);
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNick() {
        return nick;
    }

    public int getRoomType() {
        return roomType;
    }

    public long getUid() {
        return uid;
    }

    @Override
    protected JSONObject packData() {
        return new JSONObject();
    }

    /**
     * Nick and avatar are first read from the top level and then overwritten by the values in the
     * nested userVo object.
     */
    @Override
    protected void parseData(JSONObject object) {
        uid = object.getLong("uid");
        nick = object.getString("nick");
        avatar = object.getString("avatar");
        roomType = object.getInteger("roomType");

        JSONObject userVo = object.getJSONObject("userVo");
        nick = userVo.getString("nick");
        avatar = userVo.getString("avatar");
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
