/*
 * Runs the sign-in lifecycle for the current account. It holds the account and ticket in memory,
 * loads them from DemoCache at start-up and writes them back. Each login entry point (password,
 * phone code, third party, Google, or autoLogin from saved state) sends a request on the IO
 * dispatcher, stores the returned account and calls requestTicket. That fetches the ticket,
 * ticketNext saves both records, and userGet loads the profile before loginSuccess starts the IM
 * layers. Each outcome is reported through EventBus events rather than return values, and failures
 * post LoginFailEvent or clear the session.
 */
package com.sysaza.base.core.auth

import android.content.Context
import android.telephony.TelephonyManager
import android.text.TextUtils
import com.sysaza.base.CommonApplication
import com.sysaza.base.R
import com.sysaza.base.core.DemoCache
import com.sysaza.base.core.peachService
import com.sysaza.base.core.eventbus.CompleteUserEvent
import com.sysaza.base.core.eventbus.LoginEvent
import com.sysaza.base.core.eventbus.LoginFailEvent
import com.sysaza.base.core.eventbus.LoginNewDeviceEvent
import com.sysaza.base.core.eventbus.LogoffEvent
import com.sysaza.base.core.eventbus.LogoutEvent
import com.sysaza.base.core.eventbus.NeedLoginEvent
import com.sysaza.base.core.im.login.NIMLoginImplKt
import com.sysaza.base.core.manager.IMNetEaseManager
import com.sysaza.base.core.manager.ReUsedSocketManager
import com.sysaza.base.core.user.UserDbCoreImplKt
import com.sysaza.base.core.user.bean.UserInfo
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.bean.TempBean
import com.sysaza.base.net.coroutine.catchNet
import com.sysaza.base.utils.AmountParser
import com.sysaza.base.utils.AppVersionUtils
import com.sysaza.base.utils.PwdDesUtils
import com.sysaza.base.utils.ToastUtil2
import com.sysaza.base.utils.net.AppDeviceIdUtils
import org.greenrobot.eventbus.EventBus
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

object AuthCoreImplKt {

    /**
     * In-memory account shared by every login path; each path replaces it before requestTicket
     * reads its access_token, but it is only written to DemoCache in ticketNext or reset.
     */
    private var currentAccountInfo: AccountInfo? = null
    /**
     * Ticket record from the last requestTicket success; getTicket reads the first entry of its
     * tickets list.
     */
    private var ticketInfo: TicketInfo? = null

    /**
     * Restores persisted state, substituting empty objects when nothing was saved, so later reads
     * start from a non-null account and ticket.
     */
    init {
        currentAccountInfo = DemoCache.readCurrentAccountInfo()
        ticketInfo = DemoCache.readTicketInfo()
        if (currentAccountInfo == null)
            currentAccountInfo = AccountInfo()
        if (ticketInfo == null)
            ticketInfo = TicketInfo()

    }

    /**
     * Clears TempBean and replaces both records with empty ones, persisting the empties so the
     * next start-up also finds no session; unlike logout it posts no event.
     */
    private fun reset() {
        TempBean.INSTANCE.clean()
        currentAccountInfo = AccountInfo()
        ticketInfo = TicketInfo()
        DemoCache.saveCurrentAccountInfo(currentAccountInfo)
        DemoCache.saveTicketInfo(ticketInfo)
    }

    /**
     * Uses the saved account: without a usable token it asks the UI to log in, otherwise it
     * re-requests a ticket as login type 3, whose failures log out instead of reporting a login
     * failure.
     */
    fun autoLogin() {
        if (!isLogin()) {
            EventBus.getDefault().post(NeedLoginEvent())
            return
        }
        requestTicket(3)
    }

    fun getCurrentAccount() = currentAccountInfo

    fun getCurrentUid() = currentAccountInfo?.uid ?: 0L

    /**
     * Resolves the current user in three tiers and stops at the first hit: TempBean's in-memory
     * user, then the local database read on IO, then a network fetch whose result is saved to the
     * database before block runs; block runs on the launching scope, and a fresh MainScope is used
     * when none is passed.
     */
    fun getCurrentUser(scope: CoroutineScope? = null, block: (UserInfo?) -> Unit) {
        (scope ?: MainScope()).launch {
            TempBean.user?.let {
                block(it)
                return@launch
            }
            val detailUserInfo = withContext(Dispatchers.IO) {
                UserDbCoreImplKt.queryDetailUserInfo(getCurrentUid())
            }
            if (detailUserInfo != null) {
                block(detailUserInfo)
            } else {
                flow {
                    val result = peachService.getUserInfoByQueryUid(getCurrentUid().toString())!!
                    if (result.code != ServiceResult.SUCCESS) {
                        throw BusinessException(
                            result.code,
                            if (!TextUtils.isEmpty(result.errmsg)) result.errmsg else result.message
                        )
                    }
                    emit(result.data)
                }.flowOn(Dispatchers.IO).onEach {
                    UserDbCoreImplKt.saveDetailUserInfo(it)
                    block(it)
                }.catchNet(false).launchIn(this)
            }
        }
    }

    /**
     * Falls back to an empty string when there is no ticket list or it has no entries.
     */
    fun getTicket() = ticketInfo?.tickets?.firstOrNull()?.ticket ?: ""

    /**
     * The nonce is sent only when non-empty; a success stores the returned account and continues
     * with requestTicket(5).
     */
    fun googleLogin(idToken: String?, id: String?, name: String?, nonce: String?) {

        val params = hashMapOf<String, String?>()
        params["googleUserId"] = id
        params["idTokenStr"] = idToken
        if (!TextUtils.isEmpty(nonce)) {
            params["nonce"] = nonce
        }

        flow {
            val result = peachService.googleLogin(params)!!
            if (result.code != ServiceResult.SUCCESS) {
                throw BusinessException(
                    result.code,
                    if (!TextUtils.isEmpty(result.errmsg)) result.errmsg else result.message
                )
            }
            emit(result.data)
        }.flowOn(Dispatchers.IO).onEach {
            currentAccountInfo = it
            requestTicket(5)
        }.catchNet {
            EventBus.getDefault().post(LoginFailEvent(5, it.message ?: ""))
        }.launchIn(MainScope())

    }

    /**
     * True only when access_token is non-empty and uid is non-null, since a null uid makes the
     * toString call yield null.
     */
    fun isLogin(): Boolean {
        return !TextUtils.isEmpty(currentAccountInfo?.access_token) && !TextUtils.isEmpty(
            currentAccountInfo?.uid?.toString()
        ) && currentAccountInfo?.access_token != null
    }

    /**
     * Optional globalRoaming and deviceCode fields are added only when non-empty, and the password
     * goes out encoded by PwdDesUtils rather than as typed.
     */
    fun login(
        account: String?,
        password: String?,
        global: String?,
        deviceCode: String?
    ) {

        val params: HashMap<String, String?> = hashMapOf()
        params["phone"] = account
        params["validate"] = ""
        params["version"] = AppVersionUtils.getVersionName(CommonApplication.getInstance())
        params["client_id"] = "YOUR_CLIENT_ID"
        params["username"] = account
        params["password"] = PwdDesUtils.pwdDESAndBase64(password)
        params["grant_type"] = "password"
        params["client_secret"] = "YOUR_CLIENT_SECRET"

        if (!TextUtils.isEmpty(global)) {
            params["globalRoaming"] = global
        }

        if (!TextUtils.isEmpty(deviceCode)) {
            params["deviceCode"] = deviceCode
        }

        flow {
            val result = peachService.oauthToken(params)!!
            if (result.code != ServiceResult.SUCCESS) {
                throw BusinessException(
                    result.code,
                    if (!TextUtils.isEmpty(result.errmsg)) result.errmsg else result.message
                )
            }
            emit(result.data)
        }.flowOn(Dispatchers.IO).onEach {
            // When the server flags a new device, only LoginNewDeviceEvent is posted; the account
            // is not stored and no ticket is requested.
            if (it?.isHasNewDeviceId == true) {
                EventBus.getDefault().post(LoginNewDeviceEvent(1))
            } else {
                currentAccountInfo = it
                requestTicket(1)
            }
        }.catchNet {
            EventBus.getDefault().post(LoginFailEvent(1, it.message ?: ""))
        }.launchIn(MainScope())
    }

    /**
     * Runs after the profile loads: it brings up IM, the reused socket and NIM with the current
     * account, initialises user data, and posts LoginEvent only after all of these.
     */
    fun loginSuccess() {
        IMNetEaseManager.get()
        ReUsedSocketManager.get().initIM()
        NIMLoginImplKt.onLogin(currentAccountInfo)
        UserInitImpl.run {
            initBaseUserInfo()
            initSpecialCare()
        }
        EventBus.getDefault().post(LoginEvent(currentAccountInfo))
    }

    /**
     * Clears the session and persisted records, then notifies listeners with LogoutEvent.
     */
    fun logout() {
        reset()
        EventBus.getDefault().post(LogoutEvent())
    }

    /**
     * The signup call returns the account directly, which then takes the same ticket step as the
     * other logins, tagged type 2.
     */
    fun phoneLogin(phone: String?, smsCode: String?, global: String?) {
        flow {
            val result = peachService.signup(phone, smsCode, global)!!
            if (result.code != ServiceResult.SUCCESS) {
                throw BusinessException(
                    result.code,
                    if (!TextUtils.isEmpty(result.errmsg)) result.errmsg else result.message
                )
            }
            emit(result.data)
        }.flowOn(Dispatchers.IO).onEach {
            currentAccountInfo = it
            requestTicket(2)
        }.catchNet {
            EventBus.getDefault().post(LoginFailEvent(2, it.message ?: ""))
        }.launchIn(MainScope())
    }

    // loginType: 1 password, 2 phone code, 3 auto login, 4 third party, 5 Google
    fun requestTicket(loginType: Int) {
        // The request carries the current access token plus the carrier code and a locale tag
        // built below.
        val params: HashMap<String, String?> = HashMap()
        params["issue_type"] = "multi"
        params["access_token"] = currentAccountInfo?.access_token
        val telephonyManager =
            CommonApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val language = Locale.getDefault().language
        val script = Locale.getDefault().script
        val country = Locale.getDefault().country
        // For example language zh, script Hant and country TW give zh-Hant-TW; with no script, en
        // and US give en-US.
        val code = if (AmountParser.hasText(script)) "$language-$script-$country" else "$language-$country"

        params["operatorCode"] = telephonyManager.networkOperator
        params["languageCode"] = code
        flow {
            val result = peachService.ticket(params)!!
            if (result.code != ServiceResult.SUCCESS) {
                throw BusinessException(
                    result.code,
                    if (!TextUtils.isEmpty(result.errmsg)) result.errmsg else result.message
                )
            }
            emit(result.data)
        }.flowOn(Dispatchers.IO).onEach {
            // TempBean receives the uid and ticket before the branch below, so they are set even
            // when the flow then logs out or posts LogoffEvent.
            ticketInfo = it
            TempBean.uid = getCurrentUid()
            TempBean.ticket = getTicket()

            // A logged-off account stops here with LogoffEvent; nothing is persisted and no
            // profile is fetched.
            if (it?.isHasLogoff == true) {
                EventBus.getDefault().post(LogoffEvent(loginType))
            } else {
                // Only an exact 0 takes this branch; a null isInviteCode continues to ticketNext.
                if (it?.isInviteCode == 0) {
                    ToastUtil2.show(R.string.sorry_will_not_provide_to_your_area)
                    EventBus.getDefault().post(LoginFailEvent(loginType, ""))
                    logout()
                } else {
                    ticketNext(loginType)
                }
            }
        }.catchNet(false) {
            // A failed auto login clears the stored session instead of posting LoginFailEvent.
            if (loginType == 3)
                logout()
            else
                EventBus.getDefault().post(LoginFailEvent(loginType, it.message ?: ""))
        }.launchIn(MainScope())
    }

    /**
     * The type is sent as text and the device id is attached as IMEI; a success continues as
     * ticket login type 4.
     */
    fun thirdLogin(openid: String?, unionId: String?, access_token: String?, type: Int) {
        val params = HashMap<String, String?>()
        params["openid"] = openid
        params["unionid"] = unionId
        params["access_token"] = access_token
        params["type"] = type.toString()
        params["validate"] = ""
        params["IMEI"] = AppDeviceIdUtils.getDeviceId()

        flow {
            val result = peachService.thirdLogin(params)!!
            if (result.code != ServiceResult.SUCCESS) {
                throw BusinessException(
                    result.code,
                    if (!TextUtils.isEmpty(result.errmsg)) result.errmsg else result.message
                )
            }
            emit(result.data)
        }.flowOn(Dispatchers.IO).onEach {
            currentAccountInfo = it
            requestTicket(4)
        }.catchNet {
            EventBus.getDefault().post(LoginFailEvent(4, it.message ?: ""))
        }.launchIn(MainScope())
    }

    /**
     * Persists ticket and account before fetching the profile, so a restart during the fetch finds
     * the new session; a failed fetch then overwrites it through reset or logout.
     */
    fun ticketNext(loginType: Int, logout: Boolean = false) {
        DemoCache.saveTicketInfo(ticketInfo)
        DemoCache.saveCurrentAccountInfo(currentAccountInfo)
        userGet(currentAccountInfo?.uid, logout, loginType)
    }

    /**
     * Fetches the profile for the stored uid and saves it to the database, then either asks a new
     * registration to complete its profile or finishes the login through loginSuccess.
     */
    private fun userGet(userId: Long?, logout: Boolean, loginType: Int) {
        val params = hashMapOf<String, String>()
        params["queryUid"] = userId.toString()
        flow {
            val result = peachService.getUserInfoByQueryUid(userId.toString())!!
            if (result.code != ServiceResult.SUCCESS) {
                throw BusinessException(
                    result.code,
                    if (!TextUtils.isEmpty(result.errmsg)) result.errmsg else result.message
                )
            }
            emit(result.data)
        }.flowOn(Dispatchers.IO).onEach {
            UserDbCoreImplKt.saveDetailUserInfo(it)
            if (it?.isNewRegister == true) {
                EventBus.getDefault().post(CompleteUserEvent())
            } else {
                loginSuccess()
            }
        }.catchNet {
            // Auto login and callers passing logout=true end in a full logout with LogoutEvent;
            // other types reset silently and report the failure under their own login type.
            if (logout || loginType == 3) {
                logout()
                return@catchNet
            }
            reset()
            EventBus.getDefault().post(LoginFailEvent(loginType, it.message ?: ""))
        }.launchIn(MainScope())
    }
}
