/*
 * Pairs one user id with that user's list of GiftVOS; TimeMachineGiftListRespVOs.parseData builds
 * these from JSON entries and its packData puts them into an array.
 */
package com.sysaza.base.core.im.custom.bean;

import java.io.Serializable;
import java.util.List;

public class TimeMachineGiftListRespVO implements Serializable {
    private long uid;
    private List<GiftVOS>giftVOs;

    public List<GiftVOS> getGiftVOs() {
        return giftVOs;
    }

    public long getUid() {
        return uid;
    }

    public void setGiftVOs(List<GiftVOS> giftVOs) {
        this.giftVOs = giftVOs;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        return "TimeMachineGiftListRespVO{" +
                "uid=" + uid +
                ", giftVOs=" + giftVOs +
                '}';
    }
}
