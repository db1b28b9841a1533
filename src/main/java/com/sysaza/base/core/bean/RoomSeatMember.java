/*
 * Describes the member occupying a room seat: account and number, nick, avatar, gender, and
 * headwear and sonic asset URLs in several formats. Setters mutate every field freely, and equals
 * and hashCode both cover all ten fields. Two instances for the same account therefore count as
 * different if any nick or URL differs.
 */
package com.sysaza.base.core.bean;

import java.io.Serializable;
import java.util.Objects;

public class RoomSeatMember implements Serializable, Cloneable {
    private long account;
    private long erbanNo;
    private String nick;
    private String avatar;
    private int gender;
    //麦上的头饰
    private String headwear_url;
    /**
     * A second headwear URL kept beside headwear_url and headwearMp4Url; this class stores each
     * one independently and never derives one from another.
     */
    private String headwear_vgg_url;
    private String sonic_vgg_url;
    private String headwearMp4Url;
    private String sonicMp4Url;

    /**
     * Requires exactly the same class, so a subclass instance is never equal. Numbers compare with
     * == and strings with Objects.equals, which treats two nulls as equal. For example, two
     * members with account 5 but nicks "a" and "b" give false.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RoomSeatMember that = (RoomSeatMember) o;
        return account == that.account &&
                erbanNo == that.erbanNo &&
                gender == that.gender &&
                Objects.equals(nick, that.nick) &&
                Objects.equals(avatar, that.avatar) &&
                Objects.equals(headwear_url, that.headwear_url) &&
                Objects.equals(headwear_vgg_url, that.headwear_vgg_url) &&
                Objects.equals(sonic_vgg_url, that.sonic_vgg_url) &&
                Objects.equals(headwearMp4Url, that.headwearMp4Url) &&
                Objects.equals(sonicMp4Url, that.sonicMp4Url);
    }

    public long getAccount() {
        return account;
    }

    public String getAvatar() {
        return avatar;
    }

    public long getErbanNo() {
        return erbanNo;
    }

    public int getGender() {
        return gender;
    }

    public String getHeadwearMp4Url() {
        return headwearMp4Url;
    }

    public String getHeadwear_url() {
        return headwear_url;
    }

    public String getHeadwear_vgg_url() {
        return headwear_vgg_url;
    }

    public String getNick() {
        return nick;
    }

    public String getSonicMp4Url() {
        return sonicMp4Url;
    }

    public String getSonic_vgg_url() {
        return sonic_vgg_url;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, so equal objects get equal hashes. A field
        // added to one method must be added to the other, or hash-based sets and maps will
        // misbehave.
        return Objects.hash(account, erbanNo, nick, avatar, gender, headwear_url, headwear_vgg_url, sonic_vgg_url, headwearMp4Url, sonicMp4Url);
    }

    public void setAccount(long account) {
        this.account = account;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setErbanNo(long erbanNo) {
        this.erbanNo = erbanNo;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setHeadwearMp4Url(String headwearMp4Url) {
        this.headwearMp4Url = headwearMp4Url;
    }

    public void setHeadwear_url(String headwear_url) {
        this.headwear_url = headwear_url;
    }

    public void setHeadwear_vgg_url(String headwear_vgg_url) {
        this.headwear_vgg_url = headwear_vgg_url;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setSonicMp4Url(String sonicMp4Url) {
        this.sonicMp4Url = sonicMp4Url;
    }

    public void setSonic_vgg_url(String sonic_vgg_url) {
        this.sonic_vgg_url = sonic_vgg_url;
    }

    @Override
    public String toString() {
        // Lists every field and quotes the strings, so a null nick prints as nick='null'.
        return "IMChatRoomMember{" +
                "account=" + account +
                ", erbanNo=" + erbanNo +
                ", nick='" + nick + '\'' +
                ", avatar='" + avatar + '\'' +
                ", gender=" + gender +
                ", headwear_url='" + headwear_url + '\'' +
                ", headwear_vgg_url='" + headwear_vgg_url + '\'' +
                ", sonic_vgg_url='" + sonic_vgg_url + '\'' +
                ", headwearMp4Url='" + headwearMp4Url + '\'' +
                ", sonicMp4Url='" + sonicMp4Url + '\'' +
                '}';
    }
}
