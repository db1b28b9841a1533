/*
 * Holds one gift prize's picture address, coin price, name and prize text. Gson fills it from JSON
 * and maps the keys picUrl, goldPrice and giftName onto fields with different names.
 */
package com.sysaza.base.core.room.startravel;

import com.google.gson.annotations.SerializedName;

/**
 * 礼物奖品信息
 * */

public class GiftPrizeInfo {
    @SerializedName("picUrl")
    private String icon;

    @SerializedName("goldPrice")
    private int coin;

    @SerializedName("giftName")
    private String name;

    private String prize;

    public int getCoin() {
        return coin;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getPrize() {
        return prize;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrize(String prize) {
        this.prize = prize;
    }
}
