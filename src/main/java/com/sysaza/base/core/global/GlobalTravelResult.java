/*
 * Holds the result pushed for a finished round: the countdown, the drawn city, the user's result
 * and the MVP list. Its four SerializedName keys also appear in GlobalTravel, so the same JSON
 * fragment maps onto both types. The only constructor takes all four values, and the setters can
 * replace them afterwards.
 */
package com.sysaza.base.core.global;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 环游世界推送过来的结果
 *
 */
public class GlobalTravelResult implements Serializable {

    /**
     * 倒计时
     */
    @SerializedName("countdown")
    private int countdown;

    /**
     * 开出的城市
     */
    @SerializedName("lotteryCity")
    private CityDTOListDTO lotteryCity;

    /**
     * 我的游戏结果
     */
    @SerializedName("userResultDTO")
    private UserResultDTODTO userResultDTO;

    /**
     * 顶端游戏界面mvp
     */
    @SerializedName("usersMvpList")
    private List<UsersMvpListDTO> usersMvpList;

    /**
     * Stores each argument directly, with no null checks or copies. The lists and objects passed
     * in stay shared with the caller.
     */
    public GlobalTravelResult(int countdown,
            CityDTOListDTO lotteryCity, UserResultDTODTO userResultDTO, List<UsersMvpListDTO> usersMvpList) {
        this.countdown = countdown;
        this.lotteryCity = lotteryCity;
        this.userResultDTO = userResultDTO;
        this.usersMvpList = usersMvpList;
    }

    public int getCountdown() {
        return countdown;
    }

    public CityDTOListDTO getLotteryCity() {
        return lotteryCity;
    }

    public UserResultDTODTO getUserResultDTO() {
        return userResultDTO;
    }

    public List<UsersMvpListDTO> getUsersMvpList() {
        return usersMvpList;
    }

    public void setCountdown(int countdown) {
        this.countdown = countdown;
    }

    public void setLotteryCity(CityDTOListDTO lotteryCity) {
        this.lotteryCity = lotteryCity;
    }

    public void setUserResultDTO(UserResultDTODTO userResultDTO) {
        this.userResultDTO = userResultDTO;
    }

    public void setUsersMvpList(List<UsersMvpListDTO> usersMvpList) {
        this.usersMvpList = usersMvpList;
    }
}
