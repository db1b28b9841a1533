/*
 * Holds one entry of the full draw record: a city id, an entry id and two time values, read from
 * JSON through SerializedName keys. Unlike most of the travel types, it does not implement
 * Serializable.
 */
package com.sysaza.base.core.global;

import com.google.gson.annotations.SerializedName;

/**
 * 全部记录的记录
 *
 */
public  class GlobalTravelAllRecord {

    /**
     * 城市id
     */
    @SerializedName("cityId")
    private int cityId;
    /**
     * 时间
     */
    @SerializedName("createTime")
    private String createTime;
    /**
     * id
     */
    @SerializedName("id")
    private int id;
    /**
     * lotteryTime is a long while createTime stays a String. Neither one is converted or checked
     * against the other.
     */
    @SerializedName("lotteryTime")
    private long lotteryTime;

    public int getCityId() {
        return cityId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public long getLotteryTime() {
        return lotteryTime;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLotteryTime(long lotteryTime) {
        this.lotteryTime = lotteryTime;
    }
}
