package com.sysaza.base.coremanager;

/**
 * The app information core.
 */
public interface IAppInfo extends ICore {
}
