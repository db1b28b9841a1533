/*
 * Groups three TaskInfo lists, fresh, daily and dailyTime, with an int roomTime. Each getter
 * returns its list reference as stored, which is null until set.
 */
package com.sysaza.base.core.room.bean;

import java.util.List;

public class TaskBean {
    private List<TaskInfo> fresh; // 新手任务
    private List<TaskInfo> daily; // 每日任务
    private List<TaskInfo> dailyTime; // 每日累计时长

    public List<TaskInfo> getDaily() {
        return daily;
    }

    public List<TaskInfo> getDailyTime() {
        return dailyTime;
    }

    public List<TaskInfo> getFresh() {
        return fresh;
    }

    public void setDaily(List<TaskInfo> daily) {
        this.daily = daily;
    }

    public void setDailyTime(List<TaskInfo> dailyTime) {
        this.dailyTime = dailyTime;
    }

    public void setFresh(List<TaskInfo> fresh) {
        this.fresh = fresh;
    }

    /**
     * Declared after the list accessors but part of the same object; it defaults to 0, and no unit
     * is applied here.
     */
    private int roomTime;

    public int getRoomTime() {
        return roomTime;
    }

    public void setRoomTime(int roomTime) {
        this.roomTime = roomTime;
    }
}
