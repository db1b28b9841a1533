package com.sysaza.base.core.auth;

import java.io.Serializable;

/**
 * The logged-in account as the login endpoints return it; DemoCache keeps it between starts.
 */
public class AccountInfo implements Serializable {

    private long uid;
    private String access_token;
    private String netEaseToken;
    private boolean hasNewDeviceId;
    /** A welcome line the server sends with the first login of a new account; the SMS login screen shows it. */
    private String newRegisterTip;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getNetEaseToken() {
        return netEaseToken;
    }

    public void setNetEaseToken(String netEaseToken) {
        this.netEaseToken = netEaseToken;
    }

    /**
     * True when the login came from a device the account has not used: the code sent to the
     * phone must be given before a ticket is issued.
     */
    public boolean isHasNewDeviceId() {
        return hasNewDeviceId;
    }

    public String getNewRegisterTip() {
        return newRegisterTip;
    }
}
