/*
 * Serializable holder for four strings: a title, an image URL, a description and a display URL.
 * Plain getters and setters store and return them unchanged, and toString wraps each value in
 * single quotes for logging.
 */
package com.sysaza.base.core.redpacket.bean;

import java.io.Serializable;

public class WebViewInfo implements Serializable {

    private String title;
    private String imgUrl;
    private String desc;
    /**
     * Nothing here checks that these strings are well-formed URLs or non-null; a field never set
     * stays null, and toString then prints it as 'null' inside the quotes.
     */
    private String showUrl;

    public String getDesc() {
        return desc;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getShowUrl() {
        return showUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setShowUrl(String showUrl) {
        this.showUrl = showUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "WebViewInfo{" +
                "title='" + title + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", desc='" + desc + '\'' +
                ", showUrl='" + showUrl + '\'' +
                '}';
    }
}
