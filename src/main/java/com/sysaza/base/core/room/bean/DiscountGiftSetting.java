/*
 * Holds a discount-gift configuration as plain ints: an open flag, a wait in seconds, a read flag,
 * and the bought and maximum purchase counts.
 */
package com.sysaza.base.core.room.bean;

public class DiscountGiftSetting {
    private int isOpen;    // 是否开启
    private int waitSecord;    //  秒
    private int userRead;    //  是否阅读  1 是  0 否  ：（是首次说明 1则不弹窗）
    /**
     * The two counts are stored independently; nothing here keeps userBuyCount at or below
     * maxBuyCount, so callers must compare them themselves.
     */
    private int userBuyCount;
    private int maxBuyCount;

    public int getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public int getWaitSecord() {
        return waitSecord;
    }

    public void setWaitSecord(int waitSecord) {
        this.waitSecord = waitSecord;
    }

    public int getUserRead() {
        return userRead;
    }

    public void setUserRead(int userRead) {
        this.userRead = userRead;
    }

    public int getUserBuyCount() {
        return userBuyCount;
    }

    public void setUserBuyCount(int userBuyCount) {
        this.userBuyCount = userBuyCount;
    }

    public int getMaxBuyCount() {
        return maxBuyCount;
    }

    public void setMaxBuyCount(int maxBuyCount) {
        this.maxBuyCount = maxBuyCount;
    }
}
