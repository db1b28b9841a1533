/*
 * Pairs an id with a coin amount for one bet. It has no SerializedName annotations, so the field
 * names alone decide any keys that reflection-based mapping uses.
 */
package com.sysaza.base.core.global;

/**
 * 下注信息
 */
public class GlobalTravelCity {

    /**
     * id
     */
    private int id;
    /**
     * 下注金币数
     */
    private int putInCoin;

    public int getId() {
        return id;
    }

    public int getPutInCoin() {
        return putInCoin;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPutInCoin(int putInCoin) {
        this.putInCoin = putInCoin;
    }
}
