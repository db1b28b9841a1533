/*
 * Gives the RecentContactsCallback methods here empty bodies: the load, unread-count and click
 * callbacks do nothing, and both digest methods return an empty string.
 */
package com.netease.nim.uikit.recent;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.RecentContact;

public class RecentContactsCallbackImpl implements RecentContactsCallback {
   
    @Override
    public void onRecentContactsLoaded() {

    }

    @Override
    public void onUnreadCountChange(int unreadCount) {

    }

    @Override
    public void onItemClick(RecentContact recent) {

    }

    @Override
    public String getDigestOfAttachment(RecentContact recentContact, MsgAttachment attachment) {
        return "";
    }

    @Override
    public String getDigestOfTipMsg(RecentContact recent) {
        return "";
    }
}
