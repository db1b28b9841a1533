/*
 * One task row as held in TaskBean's lists: an id, a name, a gold amount and a udStatus code, each
 * kept by a plain getter and setter.
 */
package com.sysaza.base.core.room.bean;

public class TaskInfo {

    private int dutyId;
    private String dutyName;
    private int goldAmount;
    /**
     * An int with no named values here; it is 0 when never set, which cannot be told apart from a
     * real status 0.
     */
    private int udStatus;

    public int getDutyId() {
        return dutyId;
    }

    public String getDutyName() {
        return dutyName;
    }

    public int getGoldAmount() {
        return goldAmount;
    }

    public int getUdStatus() {
        return udStatus;
    }

    public void setDutyId(int dutyId) {
        this.dutyId = dutyId;
    }

    public void setDutyName(String dutyName) {
        this.dutyName = dutyName;
    }

    public void setGoldAmount(int goldAmount) {
        this.goldAmount = goldAmount;
    }

    public void setUdStatus(int udStatus) {
        this.udStatus = udStatus;
    }
}
