/*
 * Callbacks for a dropped connection, reported through an IMErrorBean, and for pushed notice
 * messages as raw JSON.
 */
package com.sysaza.base.im;

/**
 * 通用的回调接口
 */
public interface ICommonListener {

    void onDisconnectCallBack(IMErrorBean errorBean);
    void onNoticeMessage(String jsonStr);
}
