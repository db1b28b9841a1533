/*
 * Models recharge rewards as a current stageId plus a list of stages. Each stage has a stage
 * number, an amount, a status flag and a picture.
 */
package com.sysaza.base.core.room.bean;

import java.util.List;

public class RechargeRewardInfo {

    /**
     * stageId : 1
     * stageList : [{"stage":1,"amount":1,"status":false},{"stage":2,"amount":1,"status":false}]
     */

    private int stageId;
    /**
     * The list is held and returned by reference and stays null until set, so callers must check
     * it before iterating.
     */
    private List<StageListBean> stageList;

    public int getStageId() {
        return stageId;
    }

    public void setStageId(int stageId) {
        this.stageId = stageId;
    }

    public List<StageListBean> getStageList() {
        return stageList;
    }

    public void setStageList(List<StageListBean> stageList) {
        this.stageList = stageList;
    }

    /**
     * As a static nested class, a stage can be created without an outer RechargeRewardInfo
     * instance.
     */
    public static class StageListBean {
        /**
         * stage : 1
         * amount : 1
         * status : false
         */
        private String picUrl;
        private int stage;
        private int amount;
        private boolean status;

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public int getStage() {
            return stage;
        }

        public void setStage(int stage) {
            this.stage = stage;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        /**
         * status is a boolean, so its getter is named isStatus; it defaults to false, as in the
         * sample stages.
         */
        public boolean isStatus() {
            return status;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }
    }
}
