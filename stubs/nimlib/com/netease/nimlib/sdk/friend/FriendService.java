// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk.friend): the IM friend list, which the app server keeps
// (com.netease.nimlib.ImCloud.friends: two users who follow each other).
package com.netease.nimlib.sdk.friend;

import com.netease.nimlib.ImCloud;

public class FriendService {
    public boolean isMyFriend(String account) {
        return ImCloud.isFriend(account);
    }
}
