/*
 * Declares the authentication core's contract: password, phone, third-party, Google and automatic
 * sign-in, logout, ticket requests, SMS codes, password reset, and reads of the current session,
 * account, uid and stored third-party profile. The sign-in methods return nothing, so their
 * outcome does not come back through the call.
 */
package com.sysaza.base.core.auth;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.sysaza.base.coremanager.ICore;
import com.sysaza.base.utils.HttpResult;

import callback.ResultCallback;

public interface IAuthCore extends ICore {

    void thirdLogin(String accessToken, String openId, String userName, int type);

    void phoneLogin(String phone, String code, String addrName);

    /**
     * Unlike the sign-in methods, this one reports its outcome through the callback.
     */
    void accLogout(String ticket, ResultCallback<HttpResult> callback);

    void autoLogin();

    void login(String userName, final String password, final String verifyCode);

    void logout();

    void requestTicket(int req);

    void ticketNext();

    void setThirdUserInfo(ThirdUserInfo tui);

    void googleLogin(GoogleSignInAccount account);

    void requestSMSCode(String phoneNumber, int type, String addrName);

    void requestResetPsw(String phoneNumber, String authCode, final String user, final String psw);

    boolean isLogin();

    int getIsInviteCode();

    String getTicket();

    AccountInfo getCurrentAccount();

    ThirdUserInfo getThirdUserInfo();

    long getCurrentUid();
}
