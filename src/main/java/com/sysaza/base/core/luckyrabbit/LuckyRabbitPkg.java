/*
 * Pairs a goldNum value with the list of options parsed from the "optionList" key. The list is
 * null when that key is missing, and getOptionList returns the stored list without copying.
 */
package com.sysaza.base.core.luckyrabbit;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LuckyRabbitPkg implements Serializable {
    @SerializedName("goldNum")
    private long goldNum;
    @SerializedName("optionList")
    private List<LuckyRabbit> optionList;

    public long getGoldNum() {
        return this.goldNum;
    }

    public List<LuckyRabbit> getOptionList() {
        return this.optionList;
    }

    public void setGoldNum(long goldNum) {
        this.goldNum = goldNum;
    }

    public void setOptionList(List<LuckyRabbit> optionList) {
        this.optionList = optionList;
    }
}
