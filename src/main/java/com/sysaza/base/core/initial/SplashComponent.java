/*
 * Serializable holder for one splash screen entry: a picture string in pict, a link string and an
 * integer type, read and written through plain getters and setters, with toString printing all
 * three fields.
 */
package com.sysaza.base.core.initial;

import java.io.Serializable;

public class SplashComponent implements Serializable{
    private String pict;
    private String link;
    private int type;

    public String getLink() {
        return link;
    }

    public String getPict() {
        return pict;
    }

    public int getType() {
        return type;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setPict(String pict) {
        this.pict = pict;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "SplashComponent{" +
                "pict='" + pict + '\'' +
                ", link='" + link + '\'' +
                ", type=" + type +
                '}';
    }
}
