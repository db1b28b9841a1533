/*
 * Carries the details of a closed connection for ICommonListener.onDisconnectCallBack: the session
 * id, an error code, reason text, a remote flag and a separate closeReason.
 */
package com.sysaza.base.im;

public class IMErrorBean {
    private int socketId;
    private int code;
    private String reason;
    private boolean remote;
    private int closeReason;

    //获取断开连接的回话id
    public int getSocketId() {
        return socketId;
    }

    public void setSocketId(int socketId) {
        this.socketId = socketId;
    }

    //获取断开连接的错误码
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    //获取断开的错误信息
    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public boolean isRemote() {
        return remote;
    }

    public void setRemote(boolean remote) {
        this.remote = remote;
    }

    /**
     * closeReason is stored independently of code; nothing in this class links the two values.
     */
    public void setCloseReason(int closeReason) {
        this.closeReason = closeReason;
    }

    public int getCloseReason() {
        return closeReason;
    }
}
