package com.sysaza.base.coremanager;

import android.content.Context;

import com.sysaza.base.CommonApplication;

/**
 * Base of the core implementations: the app context and the events sent to their clients.
 */
public abstract class BaseCore implements ICore {

    protected Context getContext() {
        return CommonApplication.getInstance();
    }

    protected void notifyClients(Class<?> clientClass, String methodName, Object... args) {
        CoreManager.notifyClients(clientClass, methodName, args);
    }
}
