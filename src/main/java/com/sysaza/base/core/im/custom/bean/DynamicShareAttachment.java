/*
 * Moment share message payload, created by CustomAttachParser for first type 71, that converts its
 * title, description, picture URL list and moment details to and from a JSON data object. packData
 * and parseData use the same seven keys, and parseData runs the superclass parsing before reading
 * its own fields.
 */
package com.sysaza.base.core.im.custom.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;

import java.util.List;

public class DynamicShareAttachment extends CustomAttachment {

    private String title;
    private String momentErbanNo;
    private String momentUid;
    private String desc;
    private String momentId;
    private String momentNick;
    private List<String> picUrl;

    /**
     * Both numbers go to the superclass unchanged.
     */
    public DynamicShareAttachment(int first, int second) {
        super(first, second);
    }

    public String getDesc() {
        return desc;
    }

    public String getMomentErbanNo() {
        return momentErbanNo;
    }

    public String getMomentId() {
        return momentId;
    }

    public String getMomentNick() {
        return momentNick;
    }

    public String getMomentUid() {
        return momentUid;
    }

    public List<String> getPicUrl() {
        return picUrl;
    }

    public String getTitle() {
        return title;
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("title", title);
        data.put("desc", desc);
        // Serialises the list to text and parses it back so the data object holds a fastjson
        // JSONArray rather than the Java list.
        data.put("picUrl", JSON.parseArray(JSON.toJSONString(picUrl)));
        data.put("momentId", momentId);
        data.put("momentUid", momentUid);
        data.put("momentErbanNo", momentErbanNo);
        data.put("momentNick", momentNick);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        super.parseData(data);
        title = data.getString("title");
        desc = data.getString("desc");
        // A missing picUrl key makes getJSONArray return null and the call on it throw, after
        // title and desc are set but before the moment fields are read.
        picUrl = JSON.parseObject(data.getJSONArray("picUrl").toJSONString(), new TypeReference<List<String>>() {
        });
        momentId = data.getString("momentId");
        momentUid = data.getString("momentUid");
        momentErbanNo = data.getString("momentErbanNo");
        momentNick = data.getString("momentNick");
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setMomentErbanNo(String momentErbanNo) {
        this.momentErbanNo = momentErbanNo;
    }

    public void setMomentId(String momentId) {
        this.momentId = momentId;
    }

    public void setMomentNick(String momentNick) {
        this.momentNick = momentNick;
    }

    public void setMomentUid(String momentUid) {
        this.momentUid = momentUid;
    }

    /**
     * Stores the list reference as given, without copying it.
     */
    public void setPicUrl(List<String> picUrl) {
        this.picUrl = picUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
