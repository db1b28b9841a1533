/*
 * Callback that receives a failed login completion together with a reason string.
 */
package com.sysaza.base.core.manager;

public interface OnLoginCompletionListener {
    void onLoginCompletionFail(String reason);
}
