/*
 * Holds a single audit flag, false until setAudit is called.
 */
package com.sysaza.base.core.im;

public class SquareChannel {
    private boolean audit;

    public boolean isAudit() {
        return audit;
    }

    public void setAudit(boolean audit) {
        this.audit = audit;
    }
}
