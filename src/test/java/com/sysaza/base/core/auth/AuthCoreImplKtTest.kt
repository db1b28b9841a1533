/*
 * Runs the app's login paths against StandInServer and RoomSocketStandIn under Robolectric and
 * watches only the EventBus events the code posts. setUp starts both servers, initializes the
 * device id and registers the collector. tearDown unregisters it and logs out of both the app and
 * IM. awaitEvent pumps the main looper until the wanted event type arrives.
 */
package com.sysaza.base.core.auth

import android.os.Looper
import com.sysaza.base.CommonApplication
import com.sysaza.base.core.DemoCache
import com.sysaza.base.core.eventbus.CompleteUserEvent
import com.sysaza.base.core.eventbus.LoginEvent
import com.sysaza.base.core.eventbus.LoginFailEvent
import com.sysaza.base.core.im.login.NIMLoginImplKt
import com.sysaza.base.utils.net.AppDeviceIdUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stub.server.StandInServer
import stub.socket.RoomSocketStandIn

@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApplication::class)
class AuthCoreImplKtTest {

    /**
     * Collects every login-related event in arrival order; the test reads them only through
     * awaitEvent.
     */
    class Events {
        val received = mutableListOf<Any>()

        @Subscribe
        fun onLogin(event: LoginEvent) {
            received.add(event)
        }

        @Subscribe
        fun onCompleteUser(event: CompleteUserEvent) {
            received.add(event)
        }

        @Subscribe
        fun onLoginFail(event: LoginFailEvent) {
            received.add(event)
        }
    }

    private val events = Events()

    @Before
    fun setUp() {
        StandInServer.start()
        RoomSocketStandIn.start()
        // as ChatApplication.onCreate does, on the main thread
        AppDeviceIdUtils.initialization(RuntimeEnvironment.getApplication())
        // Unregistered in tearDown, so a collector left over from an earlier test cannot receive
        // this test's events.
        EventBus.getDefault().register(events)
    }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(events)
        // the account and its IM login stay in DemoCache's files otherwise
        AuthCoreImplKt.logout()
        NIMLoginImplKt.logout()
    }

    /**
     * Polls for up to 10 s, idling the main looper so posted callbacks run. If no matching event
     * arrives, first() throws and the test fails.
     */
    private inline fun <reified T> awaitEvent(): T {
        val end = System.currentTimeMillis() + 10_000
        while (events.received.none { it is T } && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // The whole list is cleared, including other events seen along the way, so the next await
        // waits only for events that arrive after this point.
        return events.received.filterIsInstance<T>().first().also { events.received.clear() }
    }

    @Test
    fun passwordLoginStoresTheAccountAndAutoLoginFindsIt() {
        AuthCoreImplKt.login("5550003", "secret", null, null)
        val login = awaitEvent<LoginEvent>()

        val stored = DemoCache.readCurrentAccountInfo()
        assertEquals(login.info?.uid, stored.uid)
        assertTrue(stored.access_token.isNotEmpty())
        // The uid from the event is the one stored in DemoCache and the one getCurrentUid()
        // reports.
        assertEquals(stored.uid, AuthCoreImplKt.getCurrentUid())

        // autoLogin works from the stored account, so its LoginEvent must carry the same uid as
        // the password login.
        AuthCoreImplKt.autoLogin()
        assertEquals(stored.uid, awaitEvent<LoginEvent>().info?.uid)
    }

    @Test
    fun aWrongPasswordComesBackAsTheLoginFailure() {
        // A new phone: its first login registers it with this password.
        AuthCoreImplKt.login("5559104", "right", null, null)
        // Waiting for CompleteUserEvent ensures the account exists before the wrong password is
        // tried.
        awaitEvent<CompleteUserEvent>()

        AuthCoreImplKt.login("5559104", "wrong", null, null)
        val fail = awaitEvent<LoginFailEvent>()
        assertEquals(1, fail.type)
        assertEquals("Wrong password", fail.info)
    }

    @Test
    fun aWeChatLoginLogsInTheAccountItsUnionIdIsBoundTo() {
        // as WXEntryActivity does with WeChat's answer; seed Ivy's WeChat is bound
        AuthCoreImplKt.thirdLogin("openid-ivy", "wx-ivy-1009", "wx-token", 1)
        // 1009 is the uid that the server's seed data binds to this unionid.
        assertEquals(1009L, awaitEvent<LoginEvent>().info?.uid)
    }

    @Test
    fun aGoogleIdMakesOneAccountThatItsNextLoginFinds() {
        AuthCoreImplKt.googleLogin("id-token", "google-5001", "Gary", "")
        awaitEvent<CompleteUserEvent>()
        // The uid is captured before logout so it can be compared after the second login.
        val uid = AuthCoreImplKt.getCurrentUid()
        AuthCoreImplKt.logout()
        AuthCoreImplKt.googleLogin("id-token", "google-5001", "Gary", "")
        awaitEvent<CompleteUserEvent>()
        // The second login with the same Google id must find the same account, not create a new
        // one.
        assertEquals(uid, AuthCoreImplKt.getCurrentUid())
    }
}
