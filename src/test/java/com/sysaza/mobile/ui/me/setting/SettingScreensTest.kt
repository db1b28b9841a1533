package com.sysaza.mobile.ui.me.setting

import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.sysaza.base.CommonApplication
import com.sysaza.base.core.auth.AuthCoreImplKt
import com.sysaza.base.core.auth.logInThroughApp
import com.sysaza.base.core.auth.waitUntil
import com.sysaza.base.core.eventbus.CompleteUserEvent
import com.sysaza.base.core.eventbus.LoginFailEvent
import com.sysaza.base.core.eventbus.LogoutEvent
import com.sysaza.mobile.R
import com.sysaza.mobile.ui.room.startedIntent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stub.server.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApplication::class)
class SettingScreensTest {

    private val events = object {
        var logout = false
        var loggedIn = false
        var failed = false

        @Subscribe
        fun onLogout(event: LogoutEvent) { logout = true }

        @Subscribe
        fun onLogin(event: CompleteUserEvent) { loggedIn = true }

        @Subscribe
        fun onFail(event: LoginFailEvent) { failed = true }
    }

    @Before
    fun setUp() {
        StandInServer.start()
    }

    @Test
    fun logoutSignsOutAndClosesTheSettings() {
        logInThroughApp("5516001")
        EventBus.getDefault().register(events)
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()

        settings.findViewById<TextView>(R.id.logout_text).performClick()

        waitUntil { events.logout && settings.isFinishing }
        assertFalse(AuthCoreImplKt.isLogin())
        EventBus.getDefault().unregister(events)
    }

    @Test
    fun aShortPasswordIsRefusedAndANewOneLetsTheNextLoginPass() {
        logInThroughApp("5516002")
        val screen = Robolectric.buildActivity(ResetPwdActivity::class.java).setup().get()
        val first = screen.findViewById<EditText>(R.id.confirm_password_input)
        val second = screen.findViewById<EditText>(R.id.new_password_input)
        val confirm = screen.findViewById<Button>(R.id.confirm_button)

        first.setText("abcde")
        second.setText("abcde")
        assertFalse(confirm.isEnabled)
        confirm.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == screen.getString(R.string.pwd_limit_tip) }

        first.setText("secret77")
        second.setText("secret77")
        confirm.performClick()
        waitUntil { screen.isFinishing }

        EventBus.getDefault().register(events)
        AuthCoreImplKt.login("5516002", "pw", null, null)
        waitUntil { events.failed }
        AuthCoreImplKt.login("5516002", "secret77", null, null)
        waitUntil { events.loggedIn }
        EventBus.getDefault().unregister(events)
    }

    @Test
    fun aboutAndCustomerServiceShowTheServiceWeChatIds() {
        logInThroughApp("5826401")
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        waitUntil { about.findViewById<TextView>(R.id.wx_tv).text.toString() == "Customer service WeChat: PeachHelp" }
        val service = Robolectric.buildActivity(CustomServiceActivity::class.java).setup().get()
        waitUntil { service.findViewById<TextView>(R.id.tv_wechat).text.toString() == "PeachHelp" }
        assertEquals("PeachOfficial", service.findViewById<TextView>(R.id.tv_public).text.toString())
    }

    @Test
    fun theAccountRowOfAUserWithAPhoneOpensTheChangeNumberScreen() {
        logInThroughApp("5826402")
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        settings.findViewById<TextView>(R.id.account_text).performClick()
        val next = startedIntent(BindingPhoneActivity::class.java)
        assertEquals(BindingPhoneActivity.REBIND_TYPE, next.getIntExtra(BindingPhoneActivity.DB_ENTER_TYPE, -1))
    }
}
