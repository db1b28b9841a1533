/*
 * The base of an input-panel action. It keeps its icon and title resource ids, and it reaches the
 * chat's activity, peer account and session type, and a way to send messages, through a Container
 * given to setContainer. MessageFragment sets the container when it builds the action's button.
 * The action's onClick runs only after the host's check.
 */
package com.netease.nim.uikit.session.actions;

import androidx.fragment.app.FragmentActivity;

import com.netease.nim.uikit.session.module.Container;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/** One button of the input panel's action row (e.g. send a picture). */
public abstract class BaseAction {

    private final int iconResId;
    private final int titleId;
    /**
     * Must be set before any getter or sendMessage is called, since they read it directly.
     */
    private transient Container container;

    protected BaseAction(int iconResId, int titleId) {
        this.iconResId = iconResId;
        this.titleId = titleId;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getTitleId() {
        return titleId;
    }

    public void setContainer(Container container) {
        this.container = container;
    }

    public FragmentActivity getActivity() {
        return container.activity;
    }

    public String getAccount() {
        return container.account;
    }

    public SessionTypeEnum getSessionType() {
        return container.sessionType;
    }

    protected void sendMessage(IMMessage message) {
        container.proxy.sendMessage(message);
    }

    public abstract void onClick();
}
