/*
 * Callback variant that wraps the raw success JSON in an IMReportBean before handing it on, while
 * onError remains abstract.
 */
package com.sysaza.base.im;

public abstract class IMProCallBack extends IMCallBack{

    @Override
    public void onSuccess(String jsonStr) {
        onSuccessPro(new IMReportBean(jsonStr));
    }

    /**
     * 协议bean
     */
    public abstract void onSuccessPro(IMReportBean report);
}
