// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk.uinfo): profiles of the IM accounts.
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.ImCloud;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.List;

/**
 * NetEase's SDK offers this as an interface from NIMClient.getService.
 */
public class UserService {
    public NimUserInfo getUserInfo(String account) {
        return ImCloud.knownUser(account);
    }

    public List<NimUserInfo> getUserInfoList(List<String> accounts) {
        return ImCloud.knownUsers(accounts);
    }

    public InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts) {
        return ImCloud.Call.of(ImCloud.knownUsers(accounts));
    }
}
