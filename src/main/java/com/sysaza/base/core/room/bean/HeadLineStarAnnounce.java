/*
 * Holds an announcement record that names a gift by id, name and picture, together with a user id
 * and a start time.
 */
package com.sysaza.base.core.room.bean;

public class HeadLineStarAnnounce {

    private int giftId;//礼物id

    /**
     * The time stays a raw String with no parsing or format check here, so consumers must parse it
     * themselves.
     */
    private String time;//头条开始设置时间

    private String giftName;//礼物名字

    private String giftPic;//礼物图片

    private long uid;//用户id

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftPic() {
        return giftPic;
    }

    public void setGiftPic(String giftPic) {
        this.giftPic = giftPic;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
