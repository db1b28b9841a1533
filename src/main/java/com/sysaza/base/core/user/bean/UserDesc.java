/*
 * Carries two lists for a user description: descTagList holds UserDescTab groups, each with its
 * own tags, while userDescTagList holds UserDescTag items directly. Both lists are null until set.
 */
package com.sysaza.base.core.user.bean;

import java.io.Serializable;
import java.util.List;

public class UserDesc implements Serializable {

    private List<UserDescTab> descTagList;
    private List<UserDescTag> userDescTagList;

    public List<UserDescTab> getDescTagList() {
        return descTagList;
    }

    public List<UserDescTag> getUserDescTagList() {
        return userDescTagList;
    }

    public void setDescTagList(List<UserDescTab> descTagList) {
        this.descTagList = descTagList;
    }

    public void setUserDescTagList(List<UserDescTag> userDescTagList) {
        this.userDescTagList = userDescTagList;
    }
}
