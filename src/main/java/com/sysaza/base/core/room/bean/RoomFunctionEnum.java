/*
 * Fixed set of room function kinds that RoomFunctionBean uses as its type, with ROOM_QUIT as that
 * bean's default. Reordering the constants changes their ordinal values, which matters to any code
 * that stores or compares ordinals.
 */
package com.sysaza.base.core.room.bean;

public enum RoomFunctionEnum {
    /**
     * 离开房间
     */
    ROOM_QUIT,
    /**
     * 发送房间红包
     */
    ROOM_RED_PACKET,
    /**
     * 房间设置
     */
    ROOM_SETTING,
    /**
     * 房间公屏开关
     */
    ROOM_PUBLIC_ENABLE,
    /**
     * 开启魅力值功能（可查看排行榜）
     */
    ROOM_CHARM_VALUE,
    /**
     * 计时器
     */
    ROOM_COUNT_DOWN,
    /**
     * 反馈
     */
    ROOM_FEEDBACK,
    /**
     * 撤销本轮
     */
    ROOM_REMOVE_CHARM,
    /**
     * 撤销所有
     */
    ROOM_REMOVE_ALL_CHARM,
    /**
     * 排行榜
     */
    ROOM_RANKING
}
