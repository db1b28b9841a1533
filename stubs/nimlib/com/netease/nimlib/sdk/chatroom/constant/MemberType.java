// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk.chatroom.constant): a chat-room member's rank.
package com.netease.nimlib.sdk.chatroom.constant;

public enum MemberType {
    UNKNOWN, GUEST, NORMAL, CREATOR, ADMIN
}
