/*
 * Serializable entry describing one fan. It holds a uid, avatar, nick, gender and a VipUser, plus
 * flags for friendship, validity and selection, each with a getter and setter that read or assign
 * the field directly.
 */
package com.sysaza.base.core.user.bean;

import java.io.Serializable;

public class FansInfo implements Serializable {
    private long uid;
    private boolean isMyFriend;
    /**
     * Serializing a FansInfo also serializes this object, so any VipUser set here must be
     * Serializable; otherwise writeObject throws NotSerializableException.
     */
    private VipUser vipUser;
    private boolean valid;
    private String avatar;
    private String nick;
    private boolean select;
    private int gender;

    public String getAvatar() {
        return avatar;
    }

    public int getGender() {
        return gender;
    }

    public String getNick() {
        return nick;
    }

    public long getUid() {
        return uid;
    }

    public VipUser getVipUser() {
        return vipUser;
    }

    public boolean isMyFriend() {
        return isMyFriend;
    }

    public boolean isSelect() {
        return select;
    }

    public boolean isValid() {
        return valid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setMyFriend(boolean myFriend) {
        isMyFriend = myFriend;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public void setVipUser(VipUser vipUser) {
        this.vipUser = vipUser;
    }

    /**
     * Prints only uid, valid, avatar and nick, leaving out gender, the friend and select flags and
     * vipUser. A null string shows inside the quotes, for example nick='null'.
     */
    @Override
    public String toString() {
        return "FansInfo{" +
                "uid=" + uid +
                ", valid=" + valid +
                ", avatar='" + avatar + '\'' +
                ", nick='" + nick + '\'' +
                '}';
    }
}
