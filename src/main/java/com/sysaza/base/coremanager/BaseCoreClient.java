package com.sysaza.base.coremanager;

/**
 * A client interface whose methods cores call by name through CoreManager.notifyClients.
 */
public interface BaseCoreClient {
}
