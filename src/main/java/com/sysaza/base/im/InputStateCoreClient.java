/*
 * Callback contract for input being enabled or disabled, with a constant holding the callback's
 * method name as a string.
 */
package com.sysaza.base.im;

import com.sysaza.base.coremanager.BaseCoreClient;

public interface InputStateCoreClient extends BaseCoreClient {

    String METHOD_ON_INPUT_ENABLE_CHANGED = "onInputStateEnable";

    void onInputStateEnable(boolean inputState);
}
