package com.sysaza.base.core.user;

import com.sysaza.base.coremanager.BaseCore;

/**
 * The logged-in user's core, registered by CoreRegisterCenter.
 */
public class UserCoreImpl extends BaseCore implements IUserCore {
}
