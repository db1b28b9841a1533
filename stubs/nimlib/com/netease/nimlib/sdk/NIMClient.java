// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk): the client entry; the cloud behind it is
// com.netease.nimlib.ImCloud, in memory on this machine.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.ImCloud;
import com.netease.nimlib.sdk.auth.LoginInfo;

import java.util.HashMap;
import java.util.Map;

public class NIMClient {
    private static final Map<Class<?>, Object> services = new HashMap<>();

    /** With a saved login, the client logs in again by itself. */
    public static void init(Context context, LoginInfo info, SDKOptions options) {
        ImCloud.init(context, info, options);
    }

    public static void initSDK() {
    }

    public static void toggleNotification(boolean on) {
        ImCloud.toggleNotification(on);
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T getService(Class<T> clazz) {
        Object service = services.get(clazz);
        if (service == null) {
            try {
                service = clazz.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("no IM service " + clazz, e);
            }
            services.put(clazz, service);
        }
        return (T) service;
    }
}
