// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk.friend): the IM friend list (kept empty here: the
// app's follows live on its own server).
package com.netease.nimlib.sdk.friend;

import java.util.HashSet;
import java.util.Set;

public class FriendService {
    private final Set<String> friends = new HashSet<>();

    public boolean isMyFriend(String account) {
        return friends.contains(account);
    }
}
