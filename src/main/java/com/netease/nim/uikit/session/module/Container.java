package com.netease.nim.uikit.session.module;

import androidx.fragment.app.FragmentActivity;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/** What a chat session's panels share: the hosting activity, the peer, and the way to send. */
public class Container {

    public interface Proxy {
        boolean sendMessage(IMMessage message);
    }

    public final FragmentActivity activity;
    public final String account;
    public final SessionTypeEnum sessionType;
    public final Proxy proxy;

    public Container(FragmentActivity activity, String account, SessionTypeEnum sessionType, Proxy proxy) {
        this.activity = activity;
        this.account = account;
        this.sessionType = sessionType;
        this.proxy = proxy;
    }
}
