/*
 * Runs the account sign-in flow. Each login variant posts credentials, stores the returned
 * AccountInfo, exchanges its access token for a ticket, and then fetches initial user data before
 * persisting both and announcing the login. Shared state is currentAccountInfo, ticketInfo, the
 * TempBean companion (which hands uid and ticket from the ticket step to the init step) and
 * isRequestTicket, which hides an in-flight auto-login from isLogin. Results go out through
 * notifyClients on IAuthClient by method name and through EventBus events. A failure in any login
 * step clears memory and cache through reset.
 */
package com.sysaza.base.core.auth;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.sysaza.base.CommonApplication;
import com.sysaza.base.core.DemoCache;
import com.sysaza.base.core.UriProvider;
import com.sysaza.base.core.eventbus.InitUserEvent;
import com.sysaza.base.core.eventbus.LoginEvent;
import com.sysaza.base.core.eventbus.LogoffEvent;
import com.sysaza.base.core.eventbus.LogoutEvent;
import com.sysaza.base.core.eventbus.NeedInviteCodeEvent;
import com.sysaza.base.core.manager.IMNetEaseManager;
import com.sysaza.base.coremanager.BaseCore;
import com.sysaza.base.net.bean.InitUserBean;
import com.sysaza.base.net.bean.TempBean;
import com.sysaza.base.net.rxnet.RxHttpClient;
import com.sysaza.base.utils.AppUtils;
import com.sysaza.base.utils.CountFormatter;
import com.sysaza.base.utils.DesBase64Crypto;
import com.sysaza.base.utils.HttpResult;
import com.sysaza.base.utils.net.AppDeviceIdUtils;

import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import params.RequestParams;
import callback.ResultCallback;

public class AuthCoreImpl extends BaseCore implements IAuthCore {

    /**
     * Set to an empty object by the constructor and reset, and replaced by whatever a login
     * response delivers; isLogin and getCurrentUid still check for null.
     */
    private AccountInfo currentAccountInfo;
    private TicketInfo ticketInfo;
    /**
     * Set only by googleLogin and setThirdUserInfo; reset does not clear it.
     */
    private ThirdUserInfo thirdUserInfo;

    /**
     * True only while an auto-login's ticket request is in flight, making isLogin report false
     * until either callback clears it. The other login paths never set it.
     */
    private boolean isRequestTicket;

    public AuthCoreImpl() {
        currentAccountInfo = DemoCache.readCurrentAccountInfo();
        ticketInfo = DemoCache.readTicketInfo();
        // A missing cache entry is replaced by a fresh object, so later getters work on an empty
        // account rather than null.
        if (currentAccountInfo == null){
            currentAccountInfo = new AccountInfo();
        }
        if (ticketInfo == null){
            ticketInfo = new TicketInfo();
        }
    }

    /**
     * DES加密并转换为Base64
     */
    private String DESAndBase64(String data){
        // Returns "" when DesBase64Crypto.encrypt throws, so the request is still sent with an
        // empty password field.
        String base64 = "";
        try {
            base64 = DesBase64Crypto.encrypt(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return base64;
    }


    @Override
    public void autoLogin() {
        // When logged in, the cached token is reused to fetch a new ticket with login type 3. The
        // flag is set first so isLogin reads false during the request.
        if (!isLogin()){
            notifyClients(IAuthClient.class, "onNeedLogin");
        } else {
            isRequestTicket = true;
            requestTicket(3);
        }
    }

    @Override
    public boolean isLogin() {
        // Requires a non-empty access token and no auto-login ticket request in progress.
        return currentAccountInfo != null
                && !StringUtil.isEmpty(currentAccountInfo.getAccess_token())
                && !TextUtils.isEmpty(currentAccountInfo.getUid() + "")
                && currentAccountInfo.getAccess_token() != null
                && !isRequestTicket;
    }

    @Override
    public long getCurrentUid() {
        return currentAccountInfo == null ? 0 : currentAccountInfo.getUid();
    }

    @Override
    public AccountInfo getCurrentAccount() {
        return currentAccountInfo;
    }

    @Override
    public void logout() {
        // Clearing happens before LogoutEvent and onLogout, so listeners of both see the empty
        // account.
        reset();
        EventBus.getDefault().post(new LogoutEvent());
        notifyClients(IAuthClient.class, "onLogout");
    }

    @Override
    public void login(String account, final String password, String zone) {
        // Password login. The password goes through DesBase64Crypto.encrypt, and globalRoaming is
        // added only for a non-empty zone.
        Map<String,String> param = RequestParams.create();
        param.put("phone", account);
        param.put("validate","");
        param.put("version", AppUtils.getVersionName(getContext()));
        param.put("client_id","YOUR_CLIENT_ID");
        param.put("username", account);
        param.put("password", DESAndBase64(password));
        param.put("grant_type", "password");
        param.put("client_secret","YOUR_CLIENT_SECRET");
        if (!TextUtils.isEmpty(zone)){
            param.put("globalRoaming", zone);
        }
        RxHttpClient.getInstance().request(UriProvider.getLoginResourceUrl(), param, new ResultCallback<AccountInfo>() {

            @Override
            public void onSuccess(String msg, AccountInfo accountInfo) {
                // The token in this account is what requestTicket sends next. Type 1 marks a
                // password login in any LogoffEvent or NeedInviteCodeEvent.
                setCurrentAccountInfo(accountInfo);
                requestTicket(1);
            }

            @Override
            public void onFailure(int code, String msg) {
                // logout runs first, so clients hear onLogout before onLoginFail.
                logout();
                notifyClients(IAuthClient.class, "onLoginFail", msg);
            }
        });
    }

    /**
     * SMS-code login. Unlike login, the zone is put unconditionally, and success continues with
     * ticket type 2.
     */
    @Override
    public void phoneLogin(String account, String code, String zone) {
        Map<String,String> param = RequestParams.create();
        param.put("phone", account);
        param.put("smsCode", code);
        param.put("globalRoaming", zone);

        RxHttpClient.getInstance().request(UriProvider.getRegisterResourceUrl(), param, new ResultCallback<AccountInfo>() {

            @Override
            public void onSuccess(String msg, AccountInfo accountInfo) {
                setCurrentAccountInfo(accountInfo);
                requestTicket(2);
            }

            @Override
            public void onFailure(int code, String msg) {
                logout();
                notifyClients(IAuthClient.class, "onLoginFail", msg);
            }
        });

    }

    @Override
    public void requestResetPsw(String account, String sms, String psw, String zone) {
        Map<String, String> param = RequestParams.create();
        param.put("phone", account);
        param.put("smsCode", sms);
        param.put("globalRoaming", zone);
        // The new password uses the same encryption as login. Neither callback touches account
        // state; they only notify clients.
        param.put("newPwd", DESAndBase64(psw));

        RxHttpClient.getInstance().request( UriProvider.modifyPsw(), param, new ResultCallback<String>() {

            @Override
            public void onSuccess(String msg, String result) {
                notifyClients(IAuthClient.class, "onModifyPsw");
            }

            @Override
            public void onFailure(int code, String msg) {
                notifyClients(IAuthClient.class, "onModifyPswFail", msg);
            }
        });
    }

    @Override
    public void requestSMSCode(String account, int type, String zone) {
        Map<String,String> param = RequestParams.create();
        param.put("phone", account);
        param.put("type", String.valueOf(type));
        // Only a null zone is skipped here; an empty string is still sent, whereas login checks
        // TextUtils.isEmpty.
        if (zone != null) {
            param.put("globalRoaming", zone);
        }

        RxHttpClient.getInstance().sendRequest(UriProvider.getSMSCode(), param, new ResultCallback<String>() {

            @Override
            public void onSuccess(String msg, String result) {
                notifyClients(IAuthClient.class, "onSmsSuccess");
            }

            @Override
            public void onFailure(int code, String msg) {
                notifyClients(IAuthClient.class, "onSmsFail", code, msg);
            }
        });
    }

    @Override
    public String getTicket() {
        // Returns the first ticket in the list, or "" when ticketInfo or its list is null or
        // empty.
        String ticket = "";
        if (ticketInfo != null){
            if (ticketInfo.getTickets() != null && ticketInfo.getTickets().size() > 0) {
                ticket = ticketInfo.getTickets().get(0).getTicket();
            }
        }
        return ticket;
    }

    @Override
    public int getIsInviteCode() {
        int isInviteCode = 0;
        if (ticketInfo != null){
            isInviteCode = ticketInfo.getIsInviteCode();
        }
        return isInviteCode;
    }

    @Override
    public void requestTicket(final int loginType) {
        // 请求ticket
        Map<String,String> param = RequestParams.create();
        param.put("issue_type", "multi");
        // Reads currentAccountInfo directly, so a login response, or for autoLogin the cached
        // account, must already be in place.
        param.put("access_token", currentAccountInfo.getAccess_token());
        TelephonyManager manager = (TelephonyManager) CommonApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
        String language = Locale.getDefault().getLanguage();
        String script = Locale.getDefault().getScript();
        String country = Locale.getDefault().getCountry();
        String localeCode;
        // Includes the script only when present. For example, zh, Hans and CN give "zh-Hans-CN",
        // while en with no script and US give "en-US".
        if (CountFormatter.isNotEmpty(script)) {
            localeCode = language + "-" + script + "-" + country;
        } else {
            localeCode = language + "-" + country;
        }

        param.put("operatorCode", manager.getNetworkOperator());
        param.put("languageCode", localeCode);

        RxHttpClient.getInstance().sendRequest(UriProvider.getAuthTicket(), param, new ResultCallback<TicketInfo>() {

            @Override
            public void onSuccess(String msg, TicketInfo info) {
                // Cleared in both callbacks so isLogin can turn true again.
                isRequestTicket = false;
                setTicketInfo(info);
                // Uid and ticket are copied into TempBean because getInitUserInfo reads them from
                // there, not from the fields.
                TempBean.Companion mTempBean = TempBean.Companion;
                mTempBean.setUid(getCurrentUid());
                mTempBean.setTicket(getTicket());
                // An account flagged as logged off stops the chain here. LogoffEvent carries the
                // login type, and nothing is persisted or announced as a login.
                if (getTicketInfo().isHasLogoff()) {
                    EventBus.getDefault().post(new LogoffEvent(loginType));
                } else {
                    ticketNext();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                isRequestTicket = false;
                // State is wiped before any event goes out. Code 472 additionally posts
                // NeedInviteCodeEvent with the server message, and every failure then posts
                // LogoutEvent and notifies onLogout and onLoginFail.
                resetState();
                // 当需要邀请码的时候
                if (code == 472){
                    EventBus.getDefault().post(new NeedInviteCodeEvent(msg, loginType));
                }
                EventBus.getDefault().post(new LogoutEvent());
                notifyClients(IAuthClient.class, "onLogout");
                notifyClients(IAuthClient.class, "onLoginFail", msg);
            }
        });
    }

    // ticket 之后的动作
    @Override
    public void ticketNext() {
        getInitUserInfo();
    }

    public void getInitUserInfo() {
        Map<String,String> param = RequestParams.create();
        TempBean.Companion mTempBean = TempBean.Companion;
        // These values come from requestTicket's success path; called before that, the request
        // sends whatever TempBean last held.
        param.put("uid", "" + mTempBean.getUid());
        param.put("ticket", mTempBean.getTicket());
        RxHttpClient.getInstance().request(UriProvider.getInitUserInfo(), param, new ResultCallback<InitUserBean>() {

            @Override
            public void onSuccess(String msg, InitUserBean initUserBean) {
                TempBean.Companion mTempBean = TempBean.Companion;
                mTempBean.setInteraction(initUserBean.getInteractionInfo());
                mTempBean.setStarlightUser(initUserBean.getStarlightUserInfo());
                EventBus.getDefault().post(new InitUserEvent());
                // Account and ticket reach DemoCache only here, at the end of the chain. Earlier
                // failures instead save empty objects through reset.
                DemoCache.saveCurrentAccountInfo(currentAccountInfo);
                DemoCache.saveTicketInfo(ticketInfo);
                notifyClients(IAuthClient.class, "onLogin", currentAccountInfo);
                // The returned manager instance is not kept.
                IMNetEaseManager.get();
                EventBus.getDefault().post(new LoginEvent(currentAccountInfo));
            }

            @Override
            public void onFailure(int code, String msg) {
                logout();
                notifyClients(IAuthClient.class, "onLoginFail", msg);
            }
        });
    }

    @Override
    public void thirdLogin(final String openId, final String unionid, final String token, final int type) {
        Map<String,String> param = RequestParams.create();
        param.put("openid", openId);
        param.put("unionid", unionid);
        param.put("access_token", token);
        param.put("type", String.valueOf(type));
        param.put("validate", "");
        // Sends the device id as IMEI; success continues with ticket type 4.
        param.put("IMEI", AppDeviceIdUtils.INSTANCE.getDeviceId());

        RxHttpClient.getInstance().request(UriProvider.requestWXLogin(), param, new ResultCallback<AccountInfo>() {

            @Override
            public void onSuccess(String msg, AccountInfo accountInfo) {
                setCurrentAccountInfo(accountInfo);
                requestTicket(4);
            }

            @Override
            public void onFailure(int code, String msg) {
                notifyClients(IAuthClient.class, "onLoginFail", msg);
                logout();
            }
        });
    }

    @Override
    public ThirdUserInfo getThirdUserInfo() {
        return thirdUserInfo;
    }

    @Override
    public void setThirdUserInfo(ThirdUserInfo thirdUserInfo) {
        this.thirdUserInfo = thirdUserInfo;
    }

    @Override
    public void googleLogin(GoogleSignInAccount account) {
        final String idTokenStr = account.getIdToken();
        final String googleUserId = account.getId();
        // A new ThirdUserInfo replaces any previous one before the request, holding the account
        // name when the Google account exposes one.
        thirdUserInfo = new ThirdUserInfo();
        if (account.getAccount() != null){
            thirdUserInfo.setUserName(account.getAccount().name);
        }

        StringBuilder builder = new StringBuilder();
        builder.append(googleUserId).append(",").append(idTokenStr);

        Map<String,String> param = RequestParams.create();
        param.put("googleUserId", googleUserId);
        param.put("idTokenStr", idTokenStr);

        RxHttpClient.getInstance().request(UriProvider.requestGoogleLogin(), param, new ResultCallback<AccountInfo>() {

            @Override
            public void onSuccess(String msg, AccountInfo accountInfo) {
                setCurrentAccountInfo(accountInfo);
                // Google success continues with ticket type 5.
                requestTicket(5);
            }

            @Override
            public void onFailure(int code, String msg) {
                notifyClients(IAuthClient.class, "onLoginFail", msg);
                logout();
            }
        });
    }

    @Override
    public void accLogout(String accessToken, ResultCallback<HttpResult> callback) {
        Map<String, String> param = RequestParams.create();
        param.put("access_token", accessToken);
        // The caller's callback receives the result. No local state is reset here, since that is
        // done by logout.
        RxHttpClient.getInstance().request(UriProvider.getAccLogoutUrl(), param, callback);
    }

    private void reset() {
        // Memory and cache are both cleared. Fresh empty objects replace the fields, and empty
        // ones are saved so the next constructor does not restore the old login.
        TempBean.INSTANCE.clean();
        currentAccountInfo = new AccountInfo();
        ticketInfo = new TicketInfo();

        DemoCache.saveCurrentAccountInfo(new AccountInfo());
        DemoCache.saveTicketInfo(new TicketInfo());
    }

    private void setCurrentAccountInfo(AccountInfo currentAccountInfo) {
        this.currentAccountInfo = currentAccountInfo;
    }

    private TicketInfo getTicketInfo() {
        return ticketInfo;
    }

    private void setTicketInfo(TicketInfo ticketInfo) {
        this.ticketInfo = ticketInfo;
    }

    // reset user info
    private void resetState(){
        // Used by requestTicket's failure path, with the same effect as reset.
        reset();
    }
}
