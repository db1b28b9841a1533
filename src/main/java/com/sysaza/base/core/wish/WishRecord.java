/*
 * Record of one wish: which gift it concerns (id, name, picture, gold price), how many were sent,
 * the overall total, the completion count, its type, the owning uid and a creation time. Every
 * field is a plain value with a getter and setter, and nothing here derives one field from another
 * or checks their relationship.
 */
package com.sysaza.base.core.wish;

/**
 * 许愿记录
 */
public class WishRecord {

    /**
     * Kept as a raw long; this class does no conversion or formatting of the time.
     */
    private long createTime;
    /**
     * 完成次数
     */
    private int finishTotal;
    private int giftId;
    private String giftName;
    /**
     * 送出礼物数量
     */
    private int giftNum;
    /**
     * 金币价格
     */
    private int goldPrice;
    /**
     * Identifier of the record itself, separate from giftId, which identifies the gift the record
     * refers to.
     */
    private int id;
    private String picUrl;
    /**
     * 礼物总数
     */
    private int total;
    /**
     * An int whose allowed values are not constrained by this class.
     */
    private int type;
    /**
     * Held as an int here, whereas WishReq carries roomUid as a String, so callers moving ids
     * between the two must convert.
     */
    private int uid;

    public long getCreateTime() {
        return createTime;
    }

    public int getFinishTotal() {
        return finishTotal;
    }

    public int getGiftId() {
        return giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public int getGoldPrice() {
        return goldPrice;
    }

    public int getId() {
        return id;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getTotal() {
        return total;
    }

    public int getType() {
        return type;
    }

    public int getUid() {
        return uid;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setFinishTotal(int finishTotal) {
        this.finishTotal = finishTotal;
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

    public void setGoldPrice(int goldPrice) {
        this.goldPrice = goldPrice;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
