/*
 * Carries an inviteId, title and desc in a custom IM attachment. packData writes the three fields
 * into a new JSONObject under those keys, and parseData reads the same keys back after letting
 * CustomAttachment parse first.
 */
package com.sysaza.base.core.im.custom.bean.nim;

import com.alibaba.fastjson.JSONObject;
import com.sysaza.base.core.im.custom.bean.CustomAttachment;

public class BosomFriendLockAttachment extends CustomAttachment {
    String desc;
    Long inviteId;
    String title;

    public BosomFriendLockAttachment(int first, int second) {
        super(first, second);
    }

    public String getDesc() {
        return this.desc;
    }

    public Long getInviteId() {
        return this.inviteId;
    }

    public String getTitle() {
        return this.title;
    }

    @Override
    protected JSONObject packData() {
        JSONObject object = new JSONObject();
        object.put("inviteId", this.inviteId);
        object.put("title", this.title);
        object.put("desc", this.desc);
        return object;
    }

    @Override
    protected void parseData(JSONObject object) {
        // The superclass parse runs before the fields are set. getLong yields null when "inviteId"
        // is absent, so getInviteId can return null.
        super.parseData(object);
        this.inviteId = object.getLong("inviteId");
        this.title = object.getString("title");
        this.desc = object.getString("desc");
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setInviteId(Long inviteId) {
        this.inviteId = inviteId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
