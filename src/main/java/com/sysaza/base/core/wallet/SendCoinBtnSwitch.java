/*
 * Serializable holder for a replace-charge flag and a long diamond count; both fields are plain
 * values with direct accessors and no validation.
 */
package com.sysaza.base.core.wallet;

import java.io.Serializable;

public class SendCoinBtnSwitch implements Serializable {

    /**
     * The getter for this flag is isReplaceCharge() and the setter is setReplaceCharge(), so
     * neither carries the field's "is" prefix twice.
     */
    private boolean isReplaceCharge;
    private long replaceDiamondNum;

    public long getReplaceDiamondNum() {
        return replaceDiamondNum;
    }

    public boolean isReplaceCharge() {
        return isReplaceCharge;
    }

    public void setReplaceCharge(boolean replaceCharge) {
        isReplaceCharge = replaceCharge;
    }

    public void setReplaceDiamondNum(long replaceDiamondNum) {
        this.replaceDiamondNum = replaceDiamondNum;
    }
}
