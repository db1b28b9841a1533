/*
 * Serializable snapshot of a connection feature: a type, a status drawn from the constants, a
 * connected count, a popup message and an avatar.
 */
package com.sysaza.base.core.room.bean;

import java.io.Serializable;

public class LianMicroStatusInfo implements Serializable {

    /**
     * status defaults to 0, which equals STATUS_CLOSE, so an object whose status was never set
     * reads as closed.
     */
    public static final int STATUS_CLOSE = 0;//连麦功能关闭
    public static final int STATUS_NO_CONNECTION = 1; //未连麦
    public static final int STATUS_CONNECTING = 2; // 邀请中
    public static final int STATUS_CONNECTED = 3;   // 连线中

    /**
     * type has no named constants. The only meaning the code gives it is in isAudioMicroType,
     * where 0 counts as audio.
     */
    private int type;
    /**
     * 连麦状态 0 连麦功能关闭 1 未连麦 2 邀请中 3 连线中
     */
    private int status;
    /**
     * 连麦人数
     */
    private int connectNum;
    /**
     * 点击弹窗显示消息
     */
    private String message;
    /**
     * 连麦用户头像
     */
    private String avatar;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getConnectNum() {
        return connectNum;
    }

    public void setConnectNum(int connectNum) {
        this.connectNum = connectNum;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Returns true only when type is 0, which is also the default for an object whose type was
     * never set. Any other value, such as 1, returns false.
     */
    public boolean isAudioMicroType() {
        return type == 0;
    }
}
