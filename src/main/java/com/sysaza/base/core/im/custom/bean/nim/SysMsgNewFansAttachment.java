/*
 * Reads a uid, nick and avatar from incoming JSON in parseData. packData sends an empty object, so
 * these fields only flow in through parsing or the setters and are never packed out.
 */
package com.sysaza.base.core.im.custom.bean.nim;

import com.alibaba.fastjson.JSONObject;
import com.sysaza.base.core.im.custom.bean.CustomAttachment;

public class SysMsgNewFansAttachment extends CustomAttachment {
    private String avatar;
    private String nick;
    private long uid;

    public SysMsgNewFansAttachment(int first, int second) {
        super(first, second);
    }

    public String getAvatar() {
        return this.avatar;
    }

    public String getNick() {
        return this.nick;
    }

    public long getUid() {
        return this.uid;
    }

    @Override 
    protected JSONObject packData() {
        return new JSONObject();
    }

    @Override 
    protected void parseData(JSONObject object) {
        // Unlike the other attachments here, super.parseData is not called. "uid" must be present:
        // getLong returns a Long that is unboxed into a long, so a missing key throws
        // NullPointerException.
        this.uid = object.getLong("uid");
        this.nick = object.getString("nick");
        this.avatar = object.getString("avatar");
        // Values from the nested user object take precedence when present
        JSONObject userVo = object.getJSONObject("userVo");
        // If userVo exists but lacks "nick" or "avatar", the top-level value read just above is
        // replaced by null.
        if (userVo != null) {
            this.nick = userVo.getString("nick");
            this.avatar = userVo.getString("avatar");
        }
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
