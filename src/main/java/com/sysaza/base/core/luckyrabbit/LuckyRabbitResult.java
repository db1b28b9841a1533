/*
 * Holds one prize result read by Gson: count, gold price, picture, prize type and total, plus a
 * status field. All fields are primitives except picUrl, so missing numeric keys read as 0.
 */
package com.sysaza.base.core.luckyrabbit;

import com.google.gson.annotations.SerializedName;

public class LuckyRabbitResult {
    @SerializedName("giftNum")
    private int giftNum;
    @SerializedName("goldPrice")
    private long goldPrice;
    @SerializedName("picUrl")
    private String picUrl;
    @SerializedName("prizeType")
    private int prizeType;
    private int status;
    @SerializedName("total")
    private int total;

    public int getGiftNum() {
        return this.giftNum;
    }

    public long getGoldPrice() {
        return this.goldPrice;
    }

    public String getPicUrl() {
        return this.picUrl;
    }

    public int getPrizeType() {
        return this.prizeType;
    }

    public int getStatus() {
        return this.status;
    }

    public int getTotal() {
        return this.total;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public void setGoldPrice(long goldPrice) {
        this.goldPrice = goldPrice;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setPrizeType(int prizeType) {
        this.prizeType = prizeType;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
