package com.netease.nim.uikit;

import java.util.Set;

public interface OnlineStateChangeListener {

    /** The accounts whose online state changed. */
    void onlineStateChange(Set<String> accounts);
}
