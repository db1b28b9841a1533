/*
 * Plain serializable holder for a red-packet share: a count, a creation time and an alert flag.
 * Each value is read and written through its own getter and setter, with no checks or logic
 * between them.
 */
package com.sysaza.base.core.redpacket.bean;

import java.io.Serializable;

public class ShareRedBagInfo implements Serializable {

    /**
     * Held as a double, so a count read back may carry a fraction; callers needing a whole number
     * must round or truncate it themselves.
     */
    private double packetNum;
    private long createTime;
    private boolean needAlert;

    public long getCreateTime() {
        return createTime;
    }

    public double getPacketNum() {
        return packetNum;
    }

    public boolean isNeedAlert() {
        return needAlert;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setNeedAlert(boolean needAlert) {
        this.needAlert = needAlert;
    }

    public void setPacketNum(double packetNum) {
        this.packetNum = packetNum;
    }

    /**
     * Prints each field as name=value inside braces for logging; no value is formatted, rounded or
     * hidden.
     */
    @Override
    public String toString() {
        return "ShareRedBagInfo{" +
                "packetNum=" + packetNum +
                ", createTime=" + createTime +
                ", needAlert=" + needAlert +
                '}';
    }
}
