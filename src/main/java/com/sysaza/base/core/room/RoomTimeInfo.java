/*
 * Serializable pair of a seconds count and an HTML string, stored and returned unchanged with no
 * parsing, escaping or range check on either.
 */
package com.sysaza.base.core.room;

import java.io.Serializable;

public class RoomTimeInfo implements Serializable{

    private int second;
    private String html;

    public String getHtml() {
        return html;
    }

    public int getSecond() {
        return second;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public void setSecond(int second) {
        this.second = second;
    }
}
