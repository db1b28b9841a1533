/*
 * Pairs a minute value held as a String with a second count held as an int; nothing converts
 * between the two or checks that they agree.
 */
package com.sysaza.base.core.room.bean;

public class TimeConifBean{

    private String minute;
    private int second;

    public String getMinute() {
        return minute;
    }

    public int getSecond() {
        return second;
    }

    public void setMinute(String minute) {
        this.minute = minute;
    }

    public void setSecond(int second) {
        this.second = second;
    }
}
