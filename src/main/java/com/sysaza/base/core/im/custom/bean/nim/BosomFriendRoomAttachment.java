/*
 * Carries a title, desc and String invitationId in a custom IM attachment. packData and parseData
 * use the keys "title", "desc" and "invitationId", so a key renamed in one method must be renamed
 * in the other.
 */
package com.sysaza.base.core.im.custom.bean.nim;

import com.alibaba.fastjson.JSONObject;
import com.sysaza.base.core.im.custom.bean.CustomAttachment;

public class BosomFriendRoomAttachment extends CustomAttachment {
    String desc;
    String invitationId;
    String title;

    /**
     * The two ints go unchanged to the CustomAttachment constructor.
     */
    public BosomFriendRoomAttachment(int first, int second) {
        super(first, second);
    }

    public String getDesc() {
        return this.desc;
    }

    public String getInvitationId() {
        return this.invitationId;
    }

    public String getTitle() {
        return this.title;
    }

    @Override 
    protected JSONObject packData() {
        JSONObject object = new JSONObject();
        object.put("title", this.title);
        object.put("desc", this.desc);
        object.put("invitationId", this.invitationId);
        return object;
    }

    @Override 
    protected void parseData(JSONObject object) {
        // CustomAttachment's own parsing goes first. Each missing key leaves its field null, since
        // getString returns null for absent keys.
        super.parseData(object);
        this.title = object.getString("title");
        this.desc = object.getString("desc");
        this.invitationId = object.getString("invitationId");
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setInvitationId(String invitationId) {
        this.invitationId = invitationId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
