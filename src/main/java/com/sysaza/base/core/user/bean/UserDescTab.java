/*
 * Groups UserDescTag items under one category, identified by categoryId and titled by
 * categoryTitle. The class is Serializable, so a whole UserDesc with its nested tabs and tags can
 * be serialized together.
 */
package com.sysaza.base.core.user.bean;

import java.io.Serializable;
import java.util.List;

public class UserDescTab implements Serializable {

    private int categoryId;
    private String categoryTitle;
    /**
     * Stays null until setDescTagList is called, so callers need to check it before iterating.
     */
    private List<UserDescTag> descTagList;

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryTitle() {
        return categoryTitle;
    }

    public List<UserDescTag> getDescTagList() {
        return descTagList;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryTitle(String categoryTitle) {
        this.categoryTitle = categoryTitle;
    }

    public void setDescTagList(List<UserDescTag> descTagList) {
        this.descTagList = descTagList;
    }
}
