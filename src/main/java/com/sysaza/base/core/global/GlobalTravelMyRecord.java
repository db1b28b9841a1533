/*
 * Holds one round of the user's own record: the city entries, the winning city id, a numeric draw
 * time, the gold won and the round id. Gson fills it from JSON through SerializedName keys. It
 * uses the same four keys as UserResultDTODTO, but its draw time is a long rather than a String.
 */
package com.sysaza.base.core.global;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 我的记录
 *
 */
public  class GlobalTravelMyRecord {

    /**
     * 城市数据
     */
    @SerializedName("cityDTOList")
    private List<CityDTOListDTO> cityDTOList;
    /**
     * 中的城市id
     */
    @SerializedName("cityId")
    private int cityId;
    /**
     * 开奖时间
     */
    @SerializedName("createTime")
    private long createTime;
    /**
     * 中奖所得金币
     */
    @SerializedName("lotteryGoldNum")
    private int lotteryGoldNum;
    /**
     * 开奖id
     */
    @SerializedName("roundId")
    private int roundId;

    /**
     * The list reference is stored and returned without copying. It is null when the key is
     * absent.
     */
    public List<CityDTOListDTO> getCityDTOList() {
        return cityDTOList;
    }

    public int getCityId() {
        return cityId;
    }

    /**
     * The draw time is a long here, while UserResultDTODTO reads the same createTime key as a
     * String. The same JSON therefore cannot fill both the same way.
     */
    public long getCreateTime() {
        return createTime;
    }

    public int getLotteryGoldNum() {
        return lotteryGoldNum;
    }

    public int getRoundId() {
        return roundId;
    }

    public void setCityDTOList(List<CityDTOListDTO> cityDTOList) {
        this.cityDTOList = cityDTOList;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setLotteryGoldNum(int lotteryGoldNum) {
        this.lotteryGoldNum = lotteryGoldNum;
    }

    public void setRoundId(int roundId) {
        this.roundId = roundId;
    }
}
