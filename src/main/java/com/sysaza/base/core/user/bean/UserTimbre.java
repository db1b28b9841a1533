/*
 * Serializable holder for a timbre value and its duration, read and set through plain accessors;
 * UserInfo_ stores it in a String column through UserInfo.UserTimbreConvert.
 */
package com.sysaza.base.core.user.bean;

import java.io.Serializable;

public class UserTimbre implements Serializable {
    private String timbre;
    /**
     * 声音时长
     */
    private int timbreDuration;

    public String getTimbre() {
        return timbre;
    }

    public int getTimbreDuration() {
        return timbreDuration;
    }

    public void setTimbre(String timbre) {
        this.timbre = timbre;
    }

    public void setTimbreDuration(int timbreDuration) {
        this.timbreDuration = timbreDuration;
    }
}
