/*
 * One row of a gift history list that a multi-type list adapter can display. itemType, returned
 * through MultiItemEntity.getItemType, marks the row's kind using the ITEM_ constants. Every
 * constructor requires that kind, optionally with display text in time or a numeric date. All
 * other record values start at their defaults and are filled in through setters.
 */
package com.sysaza.base.core.gift;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * MultiItemEntity comes from the adapter library imported above, whose multi-type adapters read
 * getItemType to choose each row's layout.
 */
public class GiftRecordInfo implements Serializable, MultiItemEntity {
    /**
     * ITEM_DEFAULT is 0, the same value an unset int holds, but every constructor assigns itemType
     * explicitly.
     */
    public static final int ITEM_DATE = 1;
    public static final int ITEM_DEFAULT = 0;
    public static final int ITEM_NORMAL = 2;
    private int consumeGoldNum;
    private long createTime;
    private long date;
    private String giftName;
    private int giftNum;
    private String giftPict;
    private int giftType;
    private int goldCost;
    /**
     * Held as text, unlike the numeric gold fields around it; nothing here parses it.
     */
    private String goldNum;
    private int goldPrice;
    private int itemType;
    private int moonBoxType;
    private String picUrl;
    private int prizeType;
    /**
     * These float amounts are exact only up to about seven significant digits; 16777217, for
     * example, is stored as 16777216.
     */
    private float reciveCharmNum;
    private float reciveDiamondNum;
    private float reciveGoldNum;
    private int reciveType;
    private long recordDate;
    private int recordId;
    private long recordTime;
    private long sendTimestamps;
    private String showStr;
    private String srcNick;
    private String targetNick;
    /**
     * Public, so it can be changed directly as well as through setTime; the constructor taking a
     * String fills it.
     */
    public String time;

    /**
     * There is no no-argument constructor, so an itemType is always supplied; all other fields
     * keep their defaults.
     */
    public GiftRecordInfo(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Sets the row kind and its display text, leaving date at 0.
     */
    public GiftRecordInfo(int itemType, String time) {
        this.itemType = itemType;
        this.time = time;
    }

    /**
     * Sets the row kind and a numeric date, leaving time null. Overloading on long versus String
     * keeps the two calls distinct.
     */
    public GiftRecordInfo(int itemType, long date) {
        this.itemType = itemType;
        this.date = date;
    }

    /**
     * Static accessors expose ITEM_DATE and ITEM_NORMAL; ITEM_DEFAULT has none.
     */
    public static int getItemDate() {
        return ITEM_DATE;
    }

    public static int getItemNormal() {
        return ITEM_NORMAL;
    }

    public int getConsumeGoldNum() {
        return this.consumeGoldNum;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public long getDate() {
        return this.date;
    }

    public String getGiftName() {
        return this.giftName;
    }

    public int getGiftNum() {
        return this.giftNum;
    }

    public String getGiftPict() {
        return this.giftPict;
    }

    public int getGiftType() {
        return this.giftType;
    }

    public int getGoldCost() {
        return this.goldCost;
    }

    public String getGoldNum() {
        return this.goldNum;
    }

    public int getGoldPrice() {
        return this.goldPrice;
    }

    /**
     * Returns whatever the constructor or setItemType last stored; it is not checked against the
     * ITEM_ constants.
     */
    @Override
    public int getItemType() {
        return this.itemType;
    }

    public int getMoonBoxType() {
        return this.moonBoxType;
    }

    public String getPicUrl() {
        return this.picUrl;
    }

    public int getPrizeType() {
        return this.prizeType;
    }

    public float getReciveCharmNum() {
        return this.reciveCharmNum;
    }

    public float getReciveDiamondNum() {
        return this.reciveDiamondNum;
    }

    public float getReciveGoldNum() {
        return this.reciveGoldNum;
    }

    public int getReciveType() {
        return this.reciveType;
    }

    public long getRecordDate() {
        return this.recordDate;
    }

    public int getRecordId() {
        return this.recordId;
    }

    public long getRecordTime() {
        return this.recordTime;
    }

    public long getSendTimestamps() {
        return this.sendTimestamps;
    }

    public String getShowStr() {
        return this.showStr;
    }

    public String getSrcNick() {
        return this.srcNick;
    }

    public String getTargetNick() {
        return this.targetNick;
    }

    public String getTime() {
        return this.time;
    }

    public void setConsumeGoldNum(int consumeGoldNum) {
        this.consumeGoldNum = consumeGoldNum;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public void setGiftPict(String giftPict) {
        this.giftPict = giftPict;
    }

    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }

    public void setGoldCost(int goldCost) {
        this.goldCost = goldCost;
    }

    public void setGoldNum(String goldNum) {
        this.goldNum = goldNum;
    }

    public void setGoldPrice(int goldPrice) {
        this.goldPrice = goldPrice;
    }

    /**
     * Changing the kind after a row is already in a displayed list changes the layout an adapter
     * picks for it the next time that row is bound.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setMoonBoxType(int moonBoxType) {
        this.moonBoxType = moonBoxType;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setPrizeType(int prizeType) {
        this.prizeType = prizeType;
    }

    public void setReciveCharmNum(float reciveCharmNum) {
        this.reciveCharmNum = reciveCharmNum;
    }

    public void setReciveDiamondNum(float reciveDiamondNum) {
        this.reciveDiamondNum = reciveDiamondNum;
    }

    public void setReciveGoldNum(float reciveGoldNum) {
        this.reciveGoldNum = reciveGoldNum;
    }

    public void setReciveType(int reciveType) {
        this.reciveType = reciveType;
    }

    public void setRecordDate(long recordDate) {
        this.recordDate = recordDate;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public void setRecordTime(long recordTime) {
        this.recordTime = recordTime;
    }

    public void setSendTimestamps(long sendTimestamps) {
        this.sendTimestamps = sendTimestamps;
    }

    public void setShowStr(String showStr) {
        this.showStr = showStr;
    }

    public void setSrcNick(String srcNick) {
        this.srcNick = srcNick;
    }

    public void setTargetNick(String targetNick) {
        this.targetNick = targetNick;
    }

    /**
     * Writes the same public field that callers can also assign directly.
     */
    public void setTime(String time) {
        this.time = time;
    }

}
