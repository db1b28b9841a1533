/*
 * Mutable, Serializable holder for a third-party profile's icon, name, gender and birth value,
 * which IAuthCore stores and returns via setThirdUserInfo and getThirdUserInfo.
 */
package com.sysaza.base.core.auth;

import java.io.Serializable;

public class ThirdUserInfo implements Serializable {

    private String userIcon;
    private String userName;
    private String userGender;
    /**
     * Defaults to 0 until setBirth runs; this class fixes no unit or format for the value.
     */
    private long birth;

    public long getBirth() {
        return birth;
    }

    public String getUserGender() {
        return userGender;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getUserName() {
        return userName;
    }

    public void setBirth(long birth) {
        this.birth = birth;
    }

    public void setUserGender(String userGender) {
        this.userGender = userGender;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
