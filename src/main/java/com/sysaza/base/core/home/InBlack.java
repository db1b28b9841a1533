/*
 * Holds a user id and three boolean flags filled from JSON by Gson; being Serializable, it can
 * also be passed through Java serialization.
 */
package com.sysaza.base.core.home;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InBlack implements Serializable {
    private String uid;
    /**
     * The annotations pin the JSON keys, so these three fields keep their keys even if renamed,
     * while uid has no annotation and follows its field name. A missing key leaves the flag false.
     */
    @SerializedName("checkBothSides")
    private boolean checkBothSides;
    @SerializedName("inBlacklist")
    private boolean inBlacklist;
    @SerializedName("inTgUserBlacklist")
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
