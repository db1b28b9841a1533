package com.sysaza.base.core.share;

import com.sysaza.base.coremanager.ICore;

/**
 * The share core, registered by CoreRegisterCenter; nothing calls a member of it yet.
 */
public interface IShareCore extends ICore {
}
