package com.sysaza.base.core;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;

/**
 * Follows the IM login: the IM data (contacts, sessions) counts as synced once the IM reports the
 * account logged in, and no longer after a logout or kick.
 */
public class LoginSyncDataStatusObserver {

    private static final LoginSyncDataStatusObserver INSTANCE = new LoginSyncDataStatusObserver();

    public static LoginSyncDataStatusObserver getInstance() {
        return INSTANCE;
    }

    private boolean syncCompleted;

    private final Observer<StatusCode> loginStatusObserver = code -> syncCompleted = code == StatusCode.LOGINED;

    public void registerLoginSyncDataStatus(boolean register) {
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(loginStatusObserver, register);
    }
}
