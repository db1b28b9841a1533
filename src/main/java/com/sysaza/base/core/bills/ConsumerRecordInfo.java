/*
 * Serializable data holder for one entry: a record time and display text, both strings, and a gold
 * cost held twice, as an int and as a string.
 */
package com.sysaza.base.core.bills;

import java.io.Serializable;

public class ConsumerRecordInfo implements Serializable {
    private String recordTime;
    private String showStr;
    private int goldCost;
    /**
     * Kept apart from goldCost; neither setter updates the other, so code that changes one must
     * set both.
     */
    private String goldCostStr;

    public int getGoldCost() {
        return goldCost;
    }

    public String getGoldCostStr() {
        return goldCostStr;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public String getShowStr() {
        return showStr;
    }

    public void setGoldCost(int goldCost) {
        this.goldCost = goldCost;
    }

    public void setGoldCostStr(String goldCostStr) {
        this.goldCostStr = goldCostStr;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    public void setShowStr(String showStr) {
        this.showStr = showStr;
    }
}
