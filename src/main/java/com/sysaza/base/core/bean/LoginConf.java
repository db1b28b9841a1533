/*
 * Serializable holder of four login settings, channel, gender, pageCode and userType, with plain
 * getters and setters and no checks. The numbers start at 0 and channel at null until set, so a
 * stored 0 cannot be told apart from an unset value.
 */
package com.sysaza.base.core.bean;

import java.io.Serializable;

public class LoginConf implements Serializable {
    private String channel;
    private int gender;
    private int pageCode;
    private int userType;

    public String getChannel() {
        return channel;
    }

    public int getGender() {
        return gender;
    }

    public int getPageCode() {
        return pageCode;
    }

    public int getUserType() {
        return userType;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setPageCode(int pageCode) {
        this.pageCode = pageCode;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }
}
