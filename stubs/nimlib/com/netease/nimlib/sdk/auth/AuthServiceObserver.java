// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk.auth): watches the online status.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.ImCloud;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;

public class AuthServiceObserver {
    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        ImCloud.observe(ImCloud.EVENT_ONLINE_STATUS, observer, register);
    }
}
