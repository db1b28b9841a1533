/*
 * Serializable request holding the room owner id and the completed gift id as Strings, plus a list
 * of WishGift id and count pairs. The gift ids are ints in WishGift but a String in the outer
 * request.
 */
package com.sysaza.base.core.wish;

import java.io.Serializable;
import java.util.List;

public class WishReq implements Serializable {
    private String roomUid;//房主ID
    private String giftId;//完成礼物Id
    private List<WishGift> gifts;

    public String getGiftId() {
        return giftId;
    }

    public List<WishGift> getGifts() {
        return gifts;
    }

    public String getRoomUid() {
        return roomUid;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public void setGifts(List<WishGift> gifts) {
        this.gifts = gifts;
    }

    public void setRoomUid(String roomUid) {
        this.roomUid = roomUid;
    }

    /**
     * Being static nested, a WishGift can be created without a WishReq instance.
     */
    public static class WishGift implements Serializable{
        private int giftId;
        private int giftNum;

        /**
         * A no-arg constructor leaves both giftId and giftNum at 0 until the setters are called.
         */
        public WishGift() {
        }

        public int getGiftId() {
            return giftId;
        }

        public int getGiftNum() {
            return giftNum;
        }

        public void setGiftId(int giftId) {
            this.giftId = giftId;
        }

        public void setGiftNum(int giftNum) {
            this.giftNum = giftNum;
        }

        public WishGift(int giftId, int giftNum) {
            this.giftId = giftId;
            this.giftNum = giftNum;
        }
    }
}
