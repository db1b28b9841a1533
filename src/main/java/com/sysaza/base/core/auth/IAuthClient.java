/*
 * Callbacks for the outcomes of login, logout, password change and SMS codes. AuthCoreImpl calls
 * them by name, so each method name must match the name the sender uses.
 */
package com.sysaza.base.core.auth;

import com.sysaza.base.coremanager.BaseCoreClient;

/**
 * The events AuthCoreImpl sends by name through notifyClients.
 */
public interface IAuthClient extends BaseCoreClient {

    void onLogin(AccountInfo accountInfo);

    void onLogout();

    void onLoginFail(String error);

    void onNeedLogin();

    void onModifyPsw();

    void onModifyPswFail(String error);

    void onSmsSuccess();

    void onSmsFail(int code, String error);
}
