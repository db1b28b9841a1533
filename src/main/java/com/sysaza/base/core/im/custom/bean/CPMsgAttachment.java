/*
 * Holds a CP record message as flat fields that travel as one JSON object within the custom
 * attachment format. packData writes all ten fields under keys equal to their names. parseData
 * lets the parent read the JSON first, then reads the same ten keys back, so the two methods must
 * change together.
 */
package com.sysaza.base.core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

public class CPMsgAttachment extends CustomAttachment {

    private String title;
    private String desc;
    /**
     * Ids are boxed so they can stay null when their key is absent from incoming JSON.
     */
    private Long recordId;
    private Long uid;
    private String nick;
    private String avatar;
    private Long cpUid;
    private String cpUserNick;
    private String cpAvatar;
    /**
     * Primitive, unlike the ids, so it is 0 on a fresh object and can never hold null.
     */
    private long createTimeLong;

    public CPMsgAttachment(int first, int second) {
        super(first, second);
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCpAvatar() {
        return cpAvatar;
    }

    public Long getCpUid() {
        return cpUid;
    }

    public String getCpUserNick() {
        return cpUserNick;
    }

    public long getCreateTimeLong() {
        return createTimeLong;
    }

    public String getDesc() {
        return desc;
    }

    public String getNick() {
        return nick;
    }

    public Long getRecordId() {
        return recordId;
    }

    public String getTitle() {
        return title;
    }

    public Long getUid() {
        return uid;
    }

    @Override
    protected JSONObject packData() {
        // Keys here must match those read in parseData; a key renamed on only one side leaves that
        // field null or 0 after a round trip.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("title", title);
        jsonObject.put("desc", desc);
        jsonObject.put("recordId", recordId);
        jsonObject.put("uid", uid);
        jsonObject.put("nick", nick);
        jsonObject.put("avatar", avatar);
        jsonObject.put("cpUid", cpUid);
        jsonObject.put("cpUserNick", cpUserNick);
        jsonObject.put("cpAvatar", cpAvatar);
        jsonObject.put("createTimeLong", createTimeLong);
        return jsonObject;
    }

    @Override
    protected void parseData(JSONObject jsonObject) {
        super.parseData(jsonObject);
        title = jsonObject.getString("title");
        desc = jsonObject.getString("desc");
        recordId = jsonObject.getLong("recordId");
        uid = jsonObject.getLong("uid");
        nick = jsonObject.getString("nick");
        avatar = jsonObject.getString("avatar");
        cpUid = jsonObject.getLong("cpUid");
        cpUserNick = jsonObject.getString("cpUserNick");
        cpAvatar = jsonObject.getString("cpAvatar");
        // getLong returns null for a missing key, and unboxing that into this primitive field
        // throws NullPointerException, so incoming JSON needs createTimeLong while the other keys
        // may be absent.
        createTimeLong = jsonObject.getLong("createTimeLong");
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCpAvatar(String cpAvatar) {
        this.cpAvatar = cpAvatar;
    }

    public void setCpUid(Long cpUid) {
        this.cpUid = cpUid;
    }

    public void setCpUserNick(String cpUserNick) {
        this.cpUserNick = cpUserNick;
    }

    public void setCreateTimeLong(long createTimeLong) {
        this.createTimeLong = createTimeLong;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }
}
