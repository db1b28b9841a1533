package com.sysaza.base.core.user;

import com.sysaza.base.coremanager.BaseCore;
import com.sysaza.base.coremanager.IAppInfo;

/**
 * The app information core, registered by CoreRegisterCenter.
 */
public class AppInfoImpl extends BaseCore implements IAppInfo {
}
