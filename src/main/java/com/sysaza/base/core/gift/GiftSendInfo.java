/*
 * Holds the properties of one gift as plain mutable fields, each with a getter and a setter, and
 * nothing else. No method validates, derives or links values, so a field keeps its Java default
 * (0, false or null) until its setter runs and then keeps exactly what was last set. The class
 * implements Serializable but declares no serialVersionUID, so the JVM computes one from the class
 * shape. Adding, removing or retyping a field therefore stops older serialized instances from
 * being read back.
 */
package com.sysaza.base.core.gift;

import java.io.Serializable;

public class GiftSendInfo implements Serializable {
    private int giftId;
    /**
     * A boolean flag with is/set accessors rather than get/set, so bean-style tools see the
     * property as displayable.
     */
    private boolean displayable;
    private String giftName;
    private int giftNum;
    private int giftPurseAmount;
    private int giftType;
    /**
     * goldCost and goldPrice are set independently. The class keeps no relation between them, nor
     * with giftNum, total or giftPurseAmount.
     */
    private int goldCost;
    private int goldPrice;
    private String picUrl;
    private int total;
    /**
     * vggUrl and vggUrl2 are separate strings with no fallback from one to the other. Either may
     * stay null while the other is set.
     */
    private String vggUrl;
    private String vggUrl2;


    public int getGiftId() {
        return giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public int getGiftPurseAmount() {
        return giftPurseAmount;
    }

    public int getGiftType() {
        return giftType;
    }

    public int getGoldCost() {
        return goldCost;
    }

    public int getGoldPrice() {
        return goldPrice;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getTotal() {
        return total;
    }

    public String getVggUrl() {
        return vggUrl;
    }

    public String getVggUrl2() {
        return vggUrl2;
    }

    public boolean isDisplayable() {
        return displayable;
    }

    public void setDisplayable(boolean displayable) {
        this.displayable = displayable;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public void setGiftPurseAmount(int giftPurseAmount) {
        this.giftPurseAmount = giftPurseAmount;
    }

    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }

    public void setGoldCost(int goldCost) {
        this.goldCost = goldCost;
    }

    public void setGoldPrice(int goldPrice) {
        this.goldPrice = goldPrice;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setVggUrl(String vggUrl) {
        this.vggUrl = vggUrl;
    }

    public void setVggUrl2(String vggUrl2) {
        this.vggUrl2 = vggUrl2;
    }
}
