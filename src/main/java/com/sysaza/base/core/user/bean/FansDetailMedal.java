/*
 * Serializable holder for a user's avatar, nick and uid, a fansNick, the counts fansNum and
 * fansStarNum, an int soloDate and an int erbanNo, each behind a getter and setter that read or
 * assign the field directly.
 */
package com.sysaza.base.core.user.bean;

import java.io.Serializable;

public class FansDetailMedal implements Serializable {

    /**
     * Held as an int; whatever integer form the caller supplies is stored unchanged, with no
     * conversion here.
     */
    private int soloDate;
    private String avatar;
    private String nick;
    private int fansNum;
    private int fansStarNum;
    /**
     * uid is an int here while other classes in this package use long, so values outside int range
     * cannot be stored in this field.
     */
    private int uid;
    private String fansNick;
    private int erbanNo;

    public String getAvatar() {
        return avatar;
    }

    public int getErbanNo() {
        return erbanNo;
    }

    public String getFansNick() {
        return fansNick;
    }

    public int getFansNum() {
        return fansNum;
    }

    public int getFansStarNum() {
        return fansStarNum;
    }

    public String getNick() {
        return nick;
    }

    public int getSoloDate() {
        return soloDate;
    }

    public int getUid() {
        return uid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setErbanNo(int erbanNo) {
        this.erbanNo = erbanNo;
    }

    public void setFansNick(String fansNick) {
        this.fansNick = fansNick;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public void setFansStarNum(int fansStarNum) {
        this.fansStarNum = fansStarNum;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setSoloDate(int soloDate) {
        this.soloDate = soloDate;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
