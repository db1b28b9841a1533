/*
 * Plain message holder with text, a type, a room id and an expiry in seconds. Unlike several
 * sibling beans, it does not implement Serializable.
 */
package com.sysaza.base.core.room.bean;

public class CPKMsgBean {
    /**
     * These are the values meant for type. The setter does not check them, so any int can be
     * stored, and an unset type reads 0, which matches neither constant.
     */
    public static final int CPKMSG_TYPE_NORMAL = 1;
    public static final int CPKMSG_TYPE_START = 2;

    private String message;
    private int type;
    private long roomId;
    private int expireSeconds;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public int getExpireSeconds() {
        return expireSeconds;
    }

    public void setExpireSeconds(int expireSeconds) {
        this.expireSeconds = expireSeconds;
    }
}
