/*
 * Holds the display data for one member entering a room: nicknames and an avatar, level numbers
 * with level pictures, a VipUser object, a car name with image and animation URLs, and cp-prefixed
 * nick, avatar and picture URLs. Fields are plain Strings, ints or the VipUser reference, each
 * with a getter and a setter and no logic, so any of them may be null or 0 when absent. No
 * serialVersionUID is declared, so adding or removing a field changes the derived one and older
 * serialized copies stop reading.
 */
package com.sysaza.base.core.bean;

import com.sysaza.base.core.user.bean.VipUser;

import java.io.Serializable;

/**
 * * 房间内有人进入实体
 */

public class RoomMemberComeInfo implements Serializable {

    private String carImgUrl;//标签左边
    private String carName;  //标签有字
    private int experLevel;
    private String experLevelPic;
    /**
     * inRoomAvatar and inRoomNick are separate from nickName and from the cp fields; none is
     * filled from another here.
     */
    private String inRoomAvatar;
    private String inRoomNick;
    private String nickName;
    private int videoRoomExperLevel;
    private String videoRoomExperLevelPic; //标签背景默认
    /**
     * Serializing this object also serializes vipUser, so VipUser must be Serializable whenever
     * the field is non-null, or writeObject throws NotSerializableException.
     */
    private VipUser vipUser;

    private String sonicVggUrl;  //上下包裹
    /**
     * The field name starts with a capital C, and Java serialization records it under that exact
     * name, so renaming it changes the serialized form.
     */
    private String CarFloatVggUrl;//悬浮框
    private String carFloatMp4Url;//悬浮框动画
    private String carMp4Url;//car MP4
    private String cpAvatar;
    private String cpInRoomPicUrl;
    private String cpNick;
    private String cpTitlePicUrl;

    public String getCarFloatMp4Url() {
        return carFloatMp4Url;
    }

    /**
     * Reads the capitalised field CarFloatVggUrl, while the getter itself uses standard casing.
     */
    public String getCarFloatVggUrl() {
        return CarFloatVggUrl;
    }

    public String getCarImgUrl() {
        return carImgUrl;
    }

    public String getCarMp4Url() {
        return carMp4Url;
    }

    public String getCarName() {
        return carName;
    }

    public String getCpAvatar() {
        return cpAvatar;
    }

    public String getCpInRoomPicUrl() {
        return cpInRoomPicUrl;
    }

    public String getCpNick() {
        return cpNick;
    }

    public String getCpTitlePicUrl() {
        return cpTitlePicUrl;
    }

    public int getExperLevel() {
        return experLevel;
    }

    public String getExperLevelPic() {
        return experLevelPic;
    }

    public String getInRoomAvatar() {
        return inRoomAvatar;
    }

    public String getInRoomNick() {
        return inRoomNick;
    }

    public String getNickName() {
        return nickName;
    }

    public String getSonicVggUrl() {
        return sonicVggUrl;
    }

    public int getVideoRoomExperLevel() {
        return videoRoomExperLevel;
    }

    public String getVideoRoomExperLevelPic() {
        return videoRoomExperLevelPic;
    }

    /**
     * Returns null when no VipUser was set, so callers must check before reading from it.
     */
    public VipUser getVipUser() {
        return vipUser;
    }

    public void setCarFloatMp4Url(String carFloatMp4Url) {
        this.carFloatMp4Url = carFloatMp4Url;
    }

    /**
     * Assigns without this. because the parameter carFloatVggUrl and the field CarFloatVggUrl
     * differ in case.
     */
    public void setCarFloatVggUrl(String carFloatVggUrl) {
        CarFloatVggUrl = carFloatVggUrl;
    }

    public void setCarImgUrl(String carImgUrl) {
        this.carImgUrl = carImgUrl;
    }

    public void setCarMp4Url(String carMp4Url) {
        this.carMp4Url = carMp4Url;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public void setCpAvatar(String cpAvatar) {
        this.cpAvatar = cpAvatar;
    }

    public void setCpInRoomPicUrl(String cpInRoomPicUrl) {
        this.cpInRoomPicUrl = cpInRoomPicUrl;
    }

    public void setCpNick(String cpNick) {
        this.cpNick = cpNick;
    }

    public void setCpTitlePicUrl(String cpTitlePicUrl) {
        this.cpTitlePicUrl = cpTitlePicUrl;
    }

    public void setExperLevel(int experLevel) {
        this.experLevel = experLevel;
    }

    public void setExperLevelPic(String experLevelPic) {
        this.experLevelPic = experLevelPic;
    }

    public void setInRoomAvatar(String inRoomAvatar) {
        this.inRoomAvatar = inRoomAvatar;
    }

    public void setInRoomNick(String inRoomNick) {
        this.inRoomNick = inRoomNick;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setSonicVggUrl(String sonicVggUrl) {
        this.sonicVggUrl = sonicVggUrl;
    }

    public void setVideoRoomExperLevel(int videoRoomExperLevel) {
        this.videoRoomExperLevel = videoRoomExperLevel;
    }

    public void setVideoRoomExperLevelPic(String videoRoomExperLevelPic) {
        // Stores the value as given; a null here clears the picture rather than falling back to
        // anything.
        this.videoRoomExperLevelPic = videoRoomExperLevelPic;
    }

    public void setVipUser(VipUser vipUser) {
        this.vipUser = vipUser;
    }
}
