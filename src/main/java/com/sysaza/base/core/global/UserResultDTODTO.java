/*
 * Holds the user's result for one round: the city entries, the draw time as a string, the gold won
 * and the round id. Gson reads these from JSON by SerializedName. GlobalTravel and
 * GlobalTravelResult both embed this type under the userResultDTO key.
 */
package com.sysaza.base.core.global;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 我的游戏结果
 */
public  class UserResultDTODTO implements Serializable {

    /**
     * 城市数据
     */
    @SerializedName("cityDTOList")
    private List<CityDTOListDTO> cityDTOList;
    /**
     * 开奖时间
     */
    @SerializedName("createTime")
    private String createTime;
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
     * Returns the stored list reference, which is null when the key is missing.
     */
    public List<CityDTOListDTO> getCityDTOList() {
        return cityDTOList;
    }

    /**
     * Kept as a String here, whereas GlobalTravelMyRecord reads the same createTime key as a long.
     */
    public String getCreateTime() {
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

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setLotteryGoldNum(int lotteryGoldNum) {
        this.lotteryGoldNum = lotteryGoldNum;
    }

    public void setRoundId(int roundId) {
        this.roundId = roundId;
    }
}
