package com.sysaza.base.core.player.bean;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * One search typed on the music screen, kept per list type (the tab it was typed on).
 */
@Entity
public class MusicHistoryDbInfo {
    @Id
    public long id;
    private int type;
    private String name;

    public MusicHistoryDbInfo() {
    }

    public MusicHistoryDbInfo(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
