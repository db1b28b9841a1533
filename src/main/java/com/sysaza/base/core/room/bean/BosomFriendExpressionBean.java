/*
 * Serializable record of one sticker play on a seat: an id, a seat position, a start time and a
 * duration. The fields are package-private, so code in the same package can read or change them
 * directly without the accessors.
 */
package com.sysaza.base.core.room.bean;

import java.io.Serializable;

public class BosomFriendExpressionBean implements Serializable{

    /**
     * 贴图ID
     */
    int bosomFriendExpressionId;

    /**
     * 座位号
     */
    int seatPosition;

    /**
     * 播放开始的时间
     */
    long startTime;

    /**
     * 多长时间播完该闺蜜贴图
     */
    long time;

    public int getBosomFriendExpressionId() {
        return bosomFriendExpressionId;
    }

    public int getSeatPosition() {
        return seatPosition;
    }

    public long getStartTime() {
        return startTime;
    }

    /**
     * startTime and time are separate longs; any end moment is startTime plus time, and nothing
     * here checks that the two use the same unit.
     */
    public long getTime() {
        return time;
    }

    public void setBosomFriendExpressionId(int bosomFriendExpressionId) {
        this.bosomFriendExpressionId = bosomFriendExpressionId;
    }

    public void setSeatPosition(int seatPosition) {
        this.seatPosition = seatPosition;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
