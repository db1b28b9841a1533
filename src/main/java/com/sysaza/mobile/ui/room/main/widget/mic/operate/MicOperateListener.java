/*
 * Abstract callbacks for the room bottom toolbar. AudioBottomView invokes exactly one of the eight
 * methods when the matching button is clicked, so each subclass must implement all of them.
 */
package com.sysaza.mobile.ui.room.main.widget.mic.operate;

public abstract class MicOperateListener {

    /**
     * 点击更多功能按钮
     */
    public abstract void onMoreOperateBtnClick();

    /**
     * 弹幕按钮点击
     */
    public abstract void onDanmakuBtnClick();

    /**
     * 消息按钮点击
     */
    public abstract void onMsgBtnClick();

    /**
     * 输入信息按钮点击
     */
    public abstract void onSendMsgBtnClick();

    /**
     * 表情按钮点击
     */
    public abstract void onSendFaceBtnClick();

    /**
     * 礼物按钮点击
     */
    public abstract void onSendGiftBtnClick();

    /**
     * 开麦按钮点击
     */
    public abstract void onOpenMicBtnClick();

    /**
     * 远麦按钮点击
     */
    public abstract void onRemoteMuteBtnClick();

}
