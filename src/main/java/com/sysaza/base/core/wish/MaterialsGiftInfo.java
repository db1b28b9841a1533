/*
 * Gift entry in a wish list that is also a multi-type list item: getItemType() returns viewType,
 * so the same object carries both the gift data and the row kind. Rows with type 0 are ordinary
 * gifts, and rows with type 1 are the "add" entry. An adapter from the com.chad.library multi-item
 * framework reads that type to choose the layout for each row.
 */
package com.sysaza.base.core.wish;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class MaterialsGiftInfo implements MultiItemEntity, Serializable {
    /**
     * These two constants are the only viewType values this class names, matching the meaning
     * given in the viewType field comment.
     */
    public static final int WISH_MATERIALS_NORMAL_TYPE = 0;
    public static final int WISH_MATERIALS_ADD_TYPE = 1;

    private int giftId;
    private String giftName;
    private int goldPrice;
    private String picUrl;
    private int seqNo;
    private int userGiftPurseNum;
    private int viewType; //控制logo是否显示的标志，0显示logo，1是点击添加的那个任务，不显示logo
    private int viewChoseNum; //选中的意愿清单数量

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public int getGoldPrice() {
        return goldPrice;
    }

    public void setGoldPrice(int goldPrice) {
        this.goldPrice = goldPrice;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getSeqNo() {
        return seqNo;
    }

    public void setSeqNo(int seqNo) {
        this.seqNo = seqNo;
    }

    public int getUserGiftPurseNum() {
        return userGiftPurseNum;
    }

    public void setUserGiftPurseNum(int userGiftPurseNum) {
        this.userGiftPurseNum = userGiftPurseNum;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public int getViewChoseNum() {
        return viewChoseNum;
    }

    public void setViewChoseNum(int viewChoseNum) {
        this.viewChoseNum = viewChoseNum;
    }

    /**
     * The multi-item adapter keys its layout choice on this value, so calling setViewType()
     * changes how the row is rendered. For example, setting viewType to 1 makes the row render as
     * the add entry instead of a gift.
     */
    @Override
    public int getItemType() {
        return viewType;
    }
}
