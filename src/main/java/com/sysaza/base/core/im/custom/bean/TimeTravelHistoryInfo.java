/*
 * Holds a date string and the gifts listed under it, each gift a nested ListDTO. It has no parsing
 * code of its own, so whatever fills it works through these setters or these field names.
 */
package com.sysaza.base.core.im.custom.bean;

import java.util.List;

public class TimeTravelHistoryInfo {
    private String date;
    private List<ListDTO> list;

    public String getDate() {
        return date;
    }

    public List<ListDTO> getList() {
        return list;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setList(List<ListDTO> list) {
        this.list = list;
    }

    /**
     * One gift row with its id, name, count, price, monad and picture URL. giftId is long while
     * giftNum and giftPrice are int, so a price beyond int range cannot be held here.
     */
    public static class ListDTO {
        private long giftId;
        private String giftName;
        private int giftNum;
        private int giftPrice;
        private int monad;
        private String picUrl;

        public long getGiftId() {
            return giftId;
        }

        public String getGiftName() {
            return giftName;
        }

        public int getGiftNum() {
            return giftNum;
        }

        public int getGiftPrice() {
            return giftPrice;
        }

        public int getMonad() {
            return monad;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setGiftId(long giftId) {
            this.giftId = giftId;
        }

        public void setGiftName(String giftName) {
            this.giftName = giftName;
        }

        public void setGiftNum(int giftNum) {
            this.giftNum = giftNum;
        }

        public void setGiftPrice(int giftPrice) {
            this.giftPrice = giftPrice;
        }

        public void setMonad(int monad) {
            this.monad = monad;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }
    }
}
