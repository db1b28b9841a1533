/*
 * Wrapper around a list of MaterialsGiftInfo; the list reference is stored and returned as given
 * and may be null.
 */
package com.sysaza.base.core.wish;

import java.util.List;

public class WishInfo {

    private List<MaterialsGiftInfo> giftList;

    public List<MaterialsGiftInfo> getGiftList() {
        return giftList;
    }

    public void setGiftList(List<MaterialsGiftInfo> giftList) {
        this.giftList = giftList;
    }

}
