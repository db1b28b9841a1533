package com.sysaza.base.im.listener;

/**
 * The result of a room operation: onSuccess with its data, or onFail with a code and a message.
 */
public abstract class CallBack<T> {

    public abstract void onSuccess(T data);

    public void onFail(int code, String error) {
    }
}
