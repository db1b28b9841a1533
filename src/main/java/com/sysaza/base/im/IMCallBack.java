/*
 * Base for IM request callbacks, where each instance takes a sequential id from a shared static
 * counter.
 */
package com.sysaza.base.im;

public abstract class IMCallBack {
    public static int callbackIndex = 0;

    private final int callbackId;

    public IMCallBack() {
        // The id takes the counter's current value before the increment. If the counter is
        // MAX_VALUE-1, this instance gets MAX_VALUE-1, the counter reaches MAX_VALUE and is reset
        // to 0, so ids repeat after the wrap.
        this.callbackId = callbackIndex++;
        if (callbackIndex == Integer.MAX_VALUE) {
            callbackIndex = 0;
        }
    }

    public int getCallbackId() {
        return this.callbackId;
    }

    /**
     * 成功的回调
     * @param jsonStr 回调的json对象
     */
    public abstract void onSuccess(String jsonStr);

    /**
     * 失败的回调
     * @param code 失败的code
     * @param msg 失败的信息
     */
    public abstract void onError(int code, String msg);
}
