package com.sysaza.base.core.user;

import com.sysaza.base.coremanager.ICore;

/**
 * The logged-in user's core, registered by CoreRegisterCenter; nothing calls a member of it yet.
 */
public interface IUserCore extends ICore {
}
