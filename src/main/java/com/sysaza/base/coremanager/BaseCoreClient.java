package com.sysaza.base.coremanager;

/**
 * A client interface whose methods cores call by name through CoreManager2.notifyClients.
 */
public interface BaseCoreClient {
}
