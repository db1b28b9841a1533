/*
 * ObjectBox entity for a taillight badge; TaillightBeanCursor writes id directly and reads the two
 * strings through their getters.
 */
package com.sysaza.base.core.user.bean;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import java.io.Serializable;

/**
 * A taillight badge shown after a member's name: its picture and name.
 */
@Entity
public class TaillightBean implements Serializable {
    /**
     * Store key; TaillightBeanCursor.put overwrites it with the key the store returns.
     */
    @Id
    public long id;
    private String picUrl;
    private String taillightName;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getTaillightName() {
        return taillightName;
    }

    public void setTaillightName(String taillightName) {
        this.taillightName = taillightName;
    }
}
