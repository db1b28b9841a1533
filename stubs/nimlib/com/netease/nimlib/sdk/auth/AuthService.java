// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk.auth): log in and out of the IM.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.ImCloud;
import com.netease.nimlib.sdk.AbortableFuture;

public class AuthService {
    public AbortableFuture<LoginInfo> login(LoginInfo info) {
        int code = ImCloud.login(info);
        return ImCloud.Call.of(code, info);
    }

    public void logout() {
        ImCloud.logout();
    }
}
