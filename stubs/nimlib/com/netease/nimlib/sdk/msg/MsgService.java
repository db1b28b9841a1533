// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk.msg): send messages, read history and recent contacts.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.ImCloud;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

public class MsgService {
    public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        ImCloud.setParser(parser);
    }

    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        return ImCloud.Call.of(ImCloud.send(message), null);
    }

    public InvocationFuture<List<RecentContact>> queryRecentContacts() {
        return ImCloud.Call.of(ImCloud.recentContacts());
    }

    /** The newest {@code limit} messages with an account, skipping the newest {@code offset}, oldest first. */
    public InvocationFuture<List<IMMessage>> queryMessageList(String account, SessionTypeEnum sessionType, long offset, int limit) {
        return ImCloud.Call.of(ImCloud.history(account, offset, limit));
    }

    public void clearUnreadCount(String account, SessionTypeEnum sessionType) {
        ImCloud.clearUnread(account);
    }

    public int getTotalUnreadCount() {
        return ImCloud.totalUnread();
    }
}
