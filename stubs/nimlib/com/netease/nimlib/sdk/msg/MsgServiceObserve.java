// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk.msg): watches received messages, sent-message states,
// recent contacts and custom notifications.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.ImCloud;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

/**
 * NetEase's SDK offers this as an interface from NIMClient.getService; here it is a class that
 * forwards to ImCloud.
 */
public class MsgServiceObserve {
    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        ImCloud.observe(ImCloud.EVENT_RECEIVE, observer, register);
    }

    public void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
        ImCloud.observe(ImCloud.EVENT_MSG_STATUS, observer, register);
    }

    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        ImCloud.observe(ImCloud.EVENT_RECENT, observer, register);
    }

    public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
        ImCloud.observe(ImCloud.EVENT_CUSTOM_NOTIFICATION, observer, register);
    }
}
