// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk.msg.constant): states of a message.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgStatusEnum {
    sending, success, fail, read, unread
}
