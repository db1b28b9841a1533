/*
 * Serializable data holder for a topic with a title, lead text, pictures and an examine value. It
 * also holds two mirrored sides, blue and red, each with an option, a description and a ticket
 * count. Accessors only read and write fields; nothing totals the tickets or checks the two sides
 * against each other.
 */
package com.sysaza.base.core.find;

import java.io.Serializable;

public class HotTopicInfo implements Serializable {
    private long createTime;
    private int examine;
    private String pic;
    private String extraPic;
    private String lead;
    private int pk;
    /**
     * Declared as Object, so any type can be stored and callers must check and cast before use;
     * for Java serialization, the stored object must itself be Serializable.
     */
    private Object blueOption;
    private Object blueDesc;
    /**
     * Plain int with no lower bound; blueTicket and redTicket are not summed or compared here, so
     * any ratio is for the caller to compute, for example 30 and 10 give 30 of 40.
     */
    private int blueTicket;
    private Object redOption;
    private Object redDesc;
    private int redTicket;
    private int id;
    private String title;
    /**
     * Also Object rather than a number type, so reading a count from it needs a check and cast
     * against whatever was stored.
     */
    private Object momentsNum;

    public Object getBlueDesc() {
        return blueDesc;
    }

    public String getExtraPic() {
        return extraPic;
    }

    public Object getBlueOption() {
        return blueOption;
    }

    public int getBlueTicket() {
        return blueTicket;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getExamine() {
        return examine;
    }

    public int getId() {
        return id;
    }

    public String getLead() {
        return lead;
    }

    public Object getMomentsNum() {
        return momentsNum;
    }

    public String getPic() {
        return pic;
    }

    public int getPk() {
        return pk;
    }

    public Object getRedDesc() {
        return redDesc;
    }

    public Object getRedOption() {
        return redOption;
    }

    public int getRedTicket() {
        return redTicket;
    }

    public String getTitle() {
        return title;
    }

    public void setBlueDesc(Object blueDesc) {
        this.blueDesc = blueDesc;
    }

    public void setExtraPic(String extraPic) {
        this.extraPic = extraPic;
    }

    public void setBlueOption(Object blueOption) {
        this.blueOption = blueOption;
    }

    public void setBlueTicket(int blueTicket) {
        this.blueTicket = blueTicket;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setExamine(int examine) {
        this.examine = examine;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLead(String lead) {
        this.lead = lead;
    }

    public void setMomentsNum(Object momentsNum) {
        this.momentsNum = momentsNum;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPk(int pk) {
        this.pk = pk;
    }

    public void setRedDesc(Object redDesc) {
        this.redDesc = redDesc;
    }

    public void setRedOption(Object redOption) {
        this.redOption = redOption;
    }

    public void setRedTicket(int redTicket) {
        this.redTicket = redTicket;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
