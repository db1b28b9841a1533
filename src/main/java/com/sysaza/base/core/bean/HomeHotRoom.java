/*
 * Holds the data for one room as plain fields, each with a getter and a setter and no logic.
 * Yes/no settings such as carOpen, charmOpen, hatOpen, timerOpen and isRecom are int codes rather
 * than booleans, so callers compare them against the listed values. Being Serializable, a whole
 * instance can be written by Java serialization.
 */
package com.sysaza.base.core.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class structure;
 * adding, removing or retyping a field changes it, and copies written before the change cannot be
 * read back.
 */
public class HomeHotRoom implements Serializable {
    private int abChannelType;
    private String avatar; //头像
    private String backPic;//背景图片
    private boolean bg;//是否为默认背景图
    private String boostTagPic;//房间加速标签
    private int calcSumDataIndex; //房间排序优先级标识
    private int carOpen;//是否开启豪车入场（0：没开启，1：开启）
    private int charmOpen;//是否打开魅力值显示（0：没开启，1：开启）
    /**
     * count and totalReceive are separate numbers, a gift count and a gift amount, and nothing
     * here keeps them in step.
     */
    private int count;//房间收到的礼物数
    private int degree;
    /**
     * erbanNo and roomId both carry a room-id note but are independent fields; setting one never
     * updates the other, so a caller must pick the one it needs.
     */
    private int erbanNo;/*房间id*/
    private int factor;
    private int gender;//房主的性别
    private int hatOpen;//是否打开魅力榜帽子（0：没开启，1：开启）
    private int isPermitRoom;//是否是票选房间
    /**
     * Java serialization records this field under the name isPrettyErbanNo, so renaming it to
     * match setPrettyErbanNo changes the serialized form.
     */
    private boolean isPrettyErbanNo;
    private String hotViewPicUrl;//热度icon
    private int isRecom;//是否显示推荐房间1推荐，0不推荐
    /**
     * meetingName and title both carry a room-name note, yet they are stored separately and may
     * differ.
     */
    private String meetingName;  //房间名称
    private String nick;//房主名称
    private int officeUser;//小秘书（0：普通用户，1：房主，2：官方号）
    private boolean online;//是否在线
    private int onlineNum;//房间在线人数
    /**
     * Stored as a long, unlike the other numbers here, so narrowing it to int can lose the value.
     */
    private long openTime;//房间开启时间
    private int operatorStatus;//运营房间的红色标签（1：红色展示，0：不展示）
    /**
     * Holds whole numbers only; a fractional percentage must be rounded before it is set.
     */
    private int percentage;//热度百分比
    private String recommTagPicUrl;/*推荐房间标签*/
    private String roomDesc;
    private String roomFrameUrl;/*房主头像框*/
    private int roomId;//房间id
    private String roomNotice;  //房间公告
    /**
     * Kept as a plain String, so it is part of the serialized form along with every other field.
     */
    private String roomPwd;//房间密码
    private String roomTag;  //房间标签
    private int seqNo;//房间热度排名
    private int tagId;
    private String tagPict;//房主头像左侧在线标签图标，有可能为空
    private int timerOpen;//是否开启定时开播
    private String title; //房间名称
    private int totalReceive;//房间收到的礼物金额
    /**
     * Only the value 2 is named on the field; any other int is stored as given.
     */
    private int type;//房间类型（2：普通房间）
    private int uid;//房主uid
    private boolean valid;

    public int getAbChannelType() {
        return abChannelType;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBackPic() {
        return backPic;
    }

    public String getBoostTagPic() {
        return boostTagPic;
    }

    public int getCalcSumDataIndex() {
        return calcSumDataIndex;
    }

    public int getCarOpen() {
        return carOpen;
    }

    public int getCharmOpen() {
        return charmOpen;
    }

    public int getCount() {
        return count;
    }

    public int getDegree() {
        return degree;
    }

    public int getErbanNo() {
        return erbanNo;
    }

    public int getFactor() {
        return factor;
    }

    public int getGender() {
        return gender;
    }

    public int getHatOpen() {
        return hatOpen;
    }

    public String getHotViewPicUrl() {
        return hotViewPicUrl;
    }

    /**
     * Returns the raw int flag with no boolean form, so callers decide which value means yes.
     */
    public int getIsPermitRoom() {
        return isPermitRoom;
    }

    public int getIsRecom() {
        return isRecom;
    }

    public String getMeetingName() {
        return meetingName;
    }

    public String getNick() {
        return nick;
    }

    /**
     * Returns the raw code; 0, 1 and 2 are the values listed on the field, and no other value is
     * rejected.
     */
    public int getOfficeUser() {
        return officeUser;
    }

    public int getOnlineNum() {
        return onlineNum;
    }

    public long getOpenTime() {
        return openTime;
    }

    public int getOperatorStatus() {
        return operatorStatus;
    }

    public int getPercentage() {
        return percentage;
    }

    public String getRecommTagPicUrl() {
        return recommTagPicUrl;
    }

    public String getRoomDesc() {
        return roomDesc;
    }

    public String getRoomFrameUrl() {
        return roomFrameUrl;
    }

    public int getRoomId() {
        return roomId;
    }

    public String getRoomNotice() {
        return roomNotice;
    }

    public String getRoomPwd() {
        return roomPwd;
    }

    public String getRoomTag() {
        return roomTag;
    }

    public int getSeqNo() {
        return seqNo;
    }

    public int getTagId() {
        return tagId;
    }

    public String getTagPict() {
        return tagPict;
    }

    public int getTimerOpen() {
        return timerOpen;
    }

    public String getTitle() {
        return title;
    }

    public int getTotalReceive() {
        return totalReceive;
    }

    public int getType() {
        return type;
    }

    public int getUid() {
        return uid;
    }

    /**
     * The boolean fields use isX getters, while the int flags keep getX names even when they act
     * as switches.
     */
    public boolean isBg() {
        return bg;
    }

    public boolean isOnline() {
        return online;
    }

    /**
     * The getter has the same name as the field, while the setter below drops the is prefix.
     */
    public boolean isPrettyErbanNo() {
        return isPrettyErbanNo;
    }

    public boolean isValid() {
        return valid;
    }

    /**
     * Every setter stores its argument as given with no range check, so an int flag can hold
     * values other than 0 and 1.
     */
    public void setAbChannelType(int abChannelType) {
        this.abChannelType = abChannelType;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBackPic(String backPic) {
        this.backPic = backPic;
    }

    public void setBg(boolean bg) {
        this.bg = bg;
    }

    public void setBoostTagPic(String boostTagPic) {
        this.boostTagPic = boostTagPic;
    }

    public void setCalcSumDataIndex(int calcSumDataIndex) {
        this.calcSumDataIndex = calcSumDataIndex;
    }

    public void setCarOpen(int carOpen) {
        this.carOpen = carOpen;
    }

    public void setCharmOpen(int charmOpen) {
        this.charmOpen = charmOpen;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDegree(int degree) {
        this.degree = degree;
    }

    public void setErbanNo(int erbanNo) {
        this.erbanNo = erbanNo;
    }

    public void setFactor(int factor) {
        this.factor = factor;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setHatOpen(int hatOpen) {
        this.hatOpen = hatOpen;
    }

    public void setHotViewPicUrl(String hotViewPicUrl) {
        this.hotViewPicUrl = hotViewPicUrl;
    }

    public void setIsPermitRoom(int isPermitRoom) {
        this.isPermitRoom = isPermitRoom;
    }

    public void setIsRecom(int isRecom) {
        this.isRecom = isRecom;
    }

    public void setMeetingName(String meetingName) {
        this.meetingName = meetingName;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    /**
     * Accepts any int, including codes outside 0, 1 and 2.
     */
    public void setOfficeUser(int officeUser) {
        this.officeUser = officeUser;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public void setOnlineNum(int onlineNum) {
        this.onlineNum = onlineNum;
    }

    public void setOpenTime(long openTime) {
        this.openTime = openTime;
    }

    public void setOperatorStatus(int operatorStatus) {
        this.operatorStatus = operatorStatus;
    }

    public void setPercentage(int percentage) {
        this.percentage = percentage;
    }

    /**
     * Assigns without this. because the parameter name prettyErbanNo differs from the field
     * isPrettyErbanNo.
     */
    public void setPrettyErbanNo(boolean prettyErbanNo) {
        isPrettyErbanNo = prettyErbanNo;
    }

    public void setRecommTagPicUrl(String recommTagPicUrl) {
        this.recommTagPicUrl = recommTagPicUrl;
    }

    public void setRoomDesc(String roomDesc) {
        this.roomDesc = roomDesc;
    }

    public void setRoomFrameUrl(String roomFrameUrl) {
        this.roomFrameUrl = roomFrameUrl;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setRoomNotice(String roomNotice) {
        this.roomNotice = roomNotice;
    }

    /**
     * Passing null clears the stored password; no other transformation is applied.
     */
    public void setRoomPwd(String roomPwd) {
        this.roomPwd = roomPwd;
    }

    public void setRoomTag(String roomTag) {
        this.roomTag = roomTag;
    }

    public void setSeqNo(int seqNo) {
        this.seqNo = seqNo;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public void setTagPict(String tagPict) {
        this.tagPict = tagPict;
    }

    public void setTimerOpen(int timerOpen) {
        this.timerOpen = timerOpen;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalReceive(int totalReceive) {
        this.totalReceive = totalReceive;
    }

    /**
     * The code 2 is the only one named on the field, and any other int is stored unchanged.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }
}
