/*
 * Carries a single count of free barrages, which reads 0 after the no-argument constructor until
 * it is set.
 */
package com.sysaza.base.core.room.bean;

public class FreeBarragesBean {
    /**
     * 当前免费次数
     */
    private int barrageNum;

    public FreeBarragesBean() {
    }

    public int getBarrageNum() {
        return barrageNum;
    }

    public void setBarrageNum(int barrageNum) {
        this.barrageNum = barrageNum;
    }
}
