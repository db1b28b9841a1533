/*
 * Carries one snapshot of the travel game state as Gson fills it from JSON: the countdown and
 * step, the user's gold balance, the drawn city, the recent results, the user's bets, the user's
 * own result and the MVP list. Nested values reuse CityDTOListDTO, UserResultDTODTO and
 * UsersMvpListDTO. Each field is keyed by its SerializedName, and the accessors do nothing beyond
 * reading and writing the fields.
 */
package com.sysaza.base.core.global;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 环游世界
 *
 */
public  class GlobalTravel implements Serializable {
    /**
     * 倒计时
     */
    @SerializedName("countdown")
    private int countdown;

    /**
     * 我的金币余额
     */
    @SerializedName("goldNum")
    private long goldNum;

    /**
     * 最近开奖结果
     */
    @SerializedName("historyResult")
    private List<CityDTOListDTO> historyResult;
    /**
     * 开出的城市
     */
    @SerializedName("lotteryCity")
    private CityDTOListDTO lotteryCity;
    /**
     * 中奖所得金币数
     */
    @SerializedName("profitNum")
    private int profitNum;
    /**
     * 更新下注列表时间
     */
    @SerializedName("startTime")
    private String startTime;
    /**
     * 游戏阶段
     */
    @SerializedName("step")
    private int step;
    /**
     * 用户id
     */
    @SerializedName("uid")
    private int uid;
    /**
     * 我的下注信息
     */
    @SerializedName("userPutInList")
    private List<CityDTOListDTO> userPutInList;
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

    public int getCountdown() {
        return countdown;
    }

    /**
     * The balance is a long, while profitNum is an int. Arithmetic that mixes the two widens the
     * int.
     */
    public long getGoldNum() {
        return goldNum;
    }

    /**
     * The stored list reference is returned as is, so callers share it. It is null when the JSON
     * omits the key.
     */
    public List<CityDTOListDTO> getHistoryResult() {
        return historyResult;
    }

    /**
     * The drawn city uses the same type as the history and bet entries. Fields such as cityId can
     * therefore be compared directly across them.
     */
    public CityDTOListDTO getLotteryCity() {
        return lotteryCity;
    }

    public int getProfitNum() {
        return profitNum;
    }

    /**
     * Kept as the raw string from the JSON. Nothing here parses it into a time.
     */
    public String getStartTime() {
        return startTime;
    }

    public int getStep() {
        return step;
    }

    /**
     * The uid is an int here, while RankVOListDTO holds a long. Comparing the two widens the int.
     */
    public int getUid() {
        return uid;
    }

    public List<CityDTOListDTO> getUserPutInList() {
        return userPutInList;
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

    public void setGoldNum(long goldNum) {
        this.goldNum = goldNum;
    }

    public void setHistoryResult(List<CityDTOListDTO> historyResult) {
        this.historyResult = historyResult;
    }

    public void setLotteryCity(CityDTOListDTO lotteryCity) {
        this.lotteryCity = lotteryCity;
    }

    public void setProfitNum(int profitNum) {
        this.profitNum = profitNum;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUserPutInList(List<CityDTOListDTO> userPutInList) {
        this.userPutInList = userPutInList;
    }

    public void setUserResultDTO(UserResultDTODTO userResultDTO) {
        this.userResultDTO = userResultDTO;
    }

    public void setUsersMvpList(List<UsersMvpListDTO> usersMvpList) {
        this.usersMvpList = usersMvpList;
    }
}
