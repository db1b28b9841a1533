/*
 * Holds one description tag: its id, the category it belongs to, a sequence number, its name, its
 * text colour code and a selection flag.
 */
package com.sysaza.base.core.user.bean;

import java.io.Serializable;

public class UserDescTag implements Serializable {

    private int categoryId;
    private int id;
    private int seqNo;
    private String tagName;
    private String textColorCode;
    /**
     * Read through isViewChose() and written through setViewChose. It defaults to false and,
     * because the class is Serializable, it is kept in any serialized copy.
     */
    private boolean isViewChose;

    public int getCategoryId() {
        return categoryId;
    }

    public int getId() {
        return id;
    }

    public int getSeqNo() {
        return seqNo;
    }

    public String getTagName() {
        return tagName;
    }

    public String getTextColorCode() {
        return textColorCode;
    }

    public boolean isViewChose() {
        return isViewChose;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSeqNo(int seqNo) {
        this.seqNo = seqNo;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public void setTextColorCode(String textColorCode) {
        this.textColorCode = textColorCode;
    }

    public void setViewChose(boolean viewChose) {
        isViewChose = viewChose;
    }
}
