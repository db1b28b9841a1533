/*
 * Serializable description of one gift entry: name, an int resource, a URL, a gold amount, a type,
 * a selection flag and powerSource, all kept by plain getters and setters without validation. Two
 * image sources, giftMipmap and giftUrl, are held side by side, and nothing here picks between
 * them.
 */
package com.sysaza.base.core.room.bean;

import java.io.Serializable;

public class AssistanceGiftInfo implements Serializable {

    private String giftName;
    /**
     * Stored as an int and 0 when never set, so nothing here tells an unset resource apart from a
     * real value of 0.
     */
    private int giftMipmap;
    private String giftUrl;
    private int giftGold;
    private int giftType;
    /**
     * Mutable selection state kept on the gift object itself, so toggling it through one reference
     * changes what every other holder of that object sees.
     */
    private boolean selBoolean;
    /**
     * 1 礼物动效结束就展示  2:礼物选中时候展示  3:送出的时候展示
     * */
    private int powerSource;

    public int getGiftGold() {
        return giftGold;
    }

    public int getGiftMipmap() {
        return giftMipmap;
    }

    public String getGiftName() {
        return giftName;
    }

    public int getGiftType() {
        return giftType;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public int getPowerSource() {
        return powerSource;
    }

    public boolean isSelBoolean() {
        return selBoolean;
    }

    public void setGiftGold(int giftGold) {
        this.giftGold = giftGold;
    }

    public void setGiftMipmap(int giftMipmap) {
        this.giftMipmap = giftMipmap;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    public void setPowerSource(int powerSource) {
        this.powerSource = powerSource;
    }

    public void setSelBoolean(boolean selBoolean) {
        this.selBoolean = selBoolean;
    }
}
