package com.netease.nim.uikit.session.module;

import androidx.fragment.app.FragmentActivity;

/** What a chat session's panels share: the hosting activity and the peer's account. */
public class Container {

    public final FragmentActivity activity;
    public final String account;

    public Container(FragmentActivity activity, String account) {
        this.activity = activity;
        this.account = account;
    }
}
