package com.sysaza.base.core.home;

import f3.c;

import java.io.Serializable;

/**
 * Blacklist check result for one uid. The three flags read false until they are set, and uid reads
 * null.
 */
public class InBlack implements Serializable {
    private String uid;
    @c("checkBothSides")
    private boolean checkBothSides;
    @c("inBlacklist")
    private boolean inBlacklist;
    @c("inTgUserBlacklist")
    private boolean inTgUserBlacklist;

    public String getUid() {
        return uid;
    }

    public boolean isCheckBothSides() {
        return checkBothSides;
    }

    public boolean isInBlacklist() {
        return inBlacklist;
    }

    public boolean isInTgUserBlacklist() {
        return inTgUserBlacklist;
    }

    public void setCheckBothSides(boolean checkBothSides) {
        this.checkBothSides = checkBothSides;
    }

    public void setInBlacklist(boolean inBlacklist) {
        this.inBlacklist = inBlacklist;
    }

    public void setInTgUserBlacklist(boolean inTgUserBlacklist) {
        this.inTgUserBlacklist = inTgUserBlacklist;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
