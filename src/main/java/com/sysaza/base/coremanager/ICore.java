package com.sysaza.base.coremanager;

/**
 * A business core: an interface registered in CoreManager with its implementation.
 */
public interface ICore {
}
