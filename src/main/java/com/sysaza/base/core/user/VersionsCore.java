package com.sysaza.base.core.user;

import com.sysaza.base.coremanager.ICore;

/**
 * The app version (update) core, registered by CoreRegisterCenter; nothing calls a member of it yet.
 */
public interface VersionsCore extends ICore {
}
