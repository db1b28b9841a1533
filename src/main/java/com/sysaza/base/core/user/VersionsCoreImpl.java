package com.sysaza.base.core.user;

import com.sysaza.base.coremanager.BaseCore;

/**
 * The app version (update) core, registered by CoreRegisterCenter.
 */
public class VersionsCoreImpl extends BaseCore implements VersionsCore {
}
