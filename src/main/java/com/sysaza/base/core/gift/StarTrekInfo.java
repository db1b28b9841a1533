/*
 * Groups several status values for a gift (progress, a list of numbers, a time-machine status and
 * three boolean flags) as mutable fields with accessors. The class does no checks or conversions,
 * and each field holds whatever was last set, starting from 0, false or null.
 */
package com.sysaza.base.core.gift;

import java.io.Serializable;
import java.util.List;

public class StarTrekInfo implements Serializable {

    private boolean displayable;
    private int progress;
    /**
     * The setter stores the caller's list reference and the getter returns that same reference. A
     * change made through either side is therefore seen by both, and the value stays null until it
     * is set.
     */
    private List<Integer> stNumList;
    /**
     * Unlike the neighbouring flags this status is an int, so it can carry more than two states.
     */
    private int timeMachineStatus;
    /**
     * The field name keeps its is prefix, but the accessors are
     * isCpRoomMarryGift/setCpRoomMarryGift. Bean-based tools therefore see a property named
     * cpRoomMarryGift, while field-based mapping sees isCpRoomMarryGift.
     */
    private boolean isCpRoomMarryGift;
    private boolean pongpongStatus;
    private boolean luckyStatus;


    public boolean isLuckyStatus() {
        return luckyStatus;
    }

    public void setLuckyStatus(boolean luckyStatus) {
        this.luckyStatus = luckyStatus;
    }



    public boolean isPongpongStatus() {
        return pongpongStatus;
    }

    public void setPongpongStatus(boolean pongpongStatus) {
        this.pongpongStatus = pongpongStatus;
    }


    public boolean isDisplayable() {
        return displayable;
    }

    public void setDisplayable(boolean displayable) {
        this.displayable = displayable;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public List<Integer> getStNumList() {
        return stNumList;
    }

    public void setStNumList(List<Integer> stNumList) {
        this.stNumList = stNumList;
    }

    public int getTimeMachineStatus() {
        return timeMachineStatus;
    }

    public void setTimeMachineStatus(int timeMachineStatus) {
        this.timeMachineStatus = timeMachineStatus;
    }

    public boolean isCpRoomMarryGift() {
        return isCpRoomMarryGift;
    }

    public void setCpRoomMarryGift(boolean cpRoomMarryGift) {
        isCpRoomMarryGift = cpRoomMarryGift;
    }
}
