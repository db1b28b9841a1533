package com.sysaza.base.core.share;

import com.sysaza.base.coremanager.BaseCore;

/**
 * The share core, registered by CoreRegisterCenter.
 */
public class ShareCoreImpl extends BaseCore implements IShareCore {
}
