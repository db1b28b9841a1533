/*
 * Tests the app's entry screens: the InitActivity splash (server init, saved startup picture or
 * video, skip button, tap-through), LinkActivity deep links, EmptyActivity service notifications
 * and NimMiddleActivity IM notifications. setUp starts the servers and binds utilcode to the
 * application, and tearDown logs out so no login carries over. started() drains the
 * started-activity queue, so each check sees only screens started since the previous call. When
 * logged out, the links and the service notification lead to InitActivity; logged in with
 * MainActivity open, they go to the main screen or the room.
 */
package com.sysaza.mobile.ui.launch

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.google.gson.Gson
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.sysaza.base.core.DemoCache
import com.sysaza.base.core.auth.AuthCoreImplKt
import com.sysaza.base.core.auth.logInThroughApp
import com.sysaza.base.core.auth.waitUntil
import com.sysaza.base.core.home.StartupPageBean
import com.sysaza.base.core.im.custom.bean.CustomAttachParser
import com.sysaza.mobile.R
import com.sysaza.mobile.ui.home.MainActivity
import com.sysaza.mobile.ui.login.LoginMainActivity
import com.sysaza.mobile.ui.message.P2PMessageActivity
import com.sysaza.mobile.ui.room.AudioRoomActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.server.StandInServer
import stub.socket.RoomSocketStandIn
import java.io.File

@RunWith(RobolectricTestRunner::class)
class LaunchTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        StandInServer.start()
        RoomSocketStandIn.start()
        // the app's activity stack follows utilcode's lifecycle hook, bound to one Application per JVM
        Utils.init(app)
    }

    @After
    fun tearDown() = AuthCoreImplKt.logout()

    /** The screens started since the last call (Robolectric keeps them in one queue). */
    private fun started() = generateSequence { shadowOf(app).nextStartedActivity }.mapNotNull { it.component?.className }.toList()

    @Test
    fun theSplashAsksTheServerThenTheMainScreenSendsToLogin() {
        val splash = Robolectric.buildActivity(InitActivity::class.java).setup().get()
        // Both a queued screen and init info saved by DemoCache are needed before the splash's
        // result is read.
        waitUntil { shadowOf(splash).peekNextStartedActivity() != null && DemoCache.readInitInfo() != null }
        val main = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        assertTrue(splash.isFinishing)

        // MainActivity built from the splash's intent, while logged out, must itself queue the
        // login screen.
        val home = Robolectric.buildActivity(MainActivity::class.java, main).setup()
        assertTrue(LoginMainActivity::class.java.name in started())
        home.destroy()
    }

    @Test
    fun aSavedStartupPageCountsDownAndTheSkipButtonLeaves() {
        val url = "http://127.0.0.1/splash.png"
        // A saved startup page with only a picture URL.
        SPUtils.getInstance().put("startup_info", Gson().toJson(StartupPageBean(picUrl = url)))
        // The file map points that URL at a one-byte cached file, so the splash finds its picture
        // locally.
        StartupPageManager.splashFiles().put(url, File(app.cacheDir, "splash.png").apply { writeBytes(byteArrayOf(0)) }.path)

        val splash = Robolectric.buildActivity(InitActivity::class.java).setup().get()
        val skip = splash.findViewById<TextView>(R.id.skip_button)
        // The skip button counts down in text ending in "s" and starting with the initactivity_124
        // string, and nothing starts while it counts.
        waitUntil { skip.text.endsWith("s") }
        assertTrue(skip.text.startsWith(splash.getString(R.string.initactivity_124)))
        assertTrue(started().isEmpty())
        skip.performClick()
        assertEquals(listOf(MainActivity::class.java.name), started())
    }

    @Test
    fun aSavedStartupVideoWhoseFileIsGoneStillLeavesForTheMainScreen() {
        val url = "http://127.0.0.1/splash.mp4"
        SPUtils.getInstance().put("startup_info", Gson().toJson(StartupPageBean(mp4Url = url)))
        // The cached path points at a deleted file, yet the splash must still go on to
        // MainActivity alone.
        StartupPageManager.splashFiles().put(url, File(app.cacheDir, "gone.mp4").apply { delete() }.path)

        val splash = Robolectric.buildActivity(InitActivity::class.java).setup()
        waitUntil { shadowOf(splash.get()).peekNextStartedActivity() != null }
        assertEquals(listOf(MainActivity::class.java.name), started())
        splash.destroy()
    }

    @Test
    fun theServersStartupPageShowsAtTheNextLaunchAndItsTapOpensItsPage() {
        // With nothing saved, the first launch stores the server's startup page and fetches its
        // picture into splashFiles.
        SPUtils.getInstance().remove("startup_info")
        Robolectric.buildActivity(InitActivity::class.java).setup()
        // the page is kept and its picture fetched for the next launch
        val saved = { SPUtils.getInstance().getString("startup_info", null)?.let { Gson().fromJson(it, StartupPageBean::class.java) } }
        waitUntil { saved()?.picUrl?.let { StartupPageManager.splashFiles().getString(it).isNotEmpty() } == true }
        // Drains the starts from the first launch so the second launch's tap is read alone.
        started()

        val splash = Robolectric.buildActivity(InitActivity::class.java).setup().get()
        assertEquals(android.view.View.VISIBLE, splash.findViewById<android.view.View>(R.id.background_image_2).visibility)
        // Tapping the page opens MainActivity with the page URL in URL and 1 in TYPE.
        splash.findViewById<android.view.View>(R.id.spacer_2).performClick()
        val main = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        assertEquals("${StandInServer.start()}/front/welcome.html", main.getStringExtra("URL"))
        assertEquals(1, main.getIntExtra("TYPE", 0))
    }

    @Test
    fun aDeepLinkOpensTheMainScreenOnlyWhenItRunsLoggedIn() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("peach://open"))
        // Logged out, the deep link finishes at once and starts only InitActivity.
        assertTrue(Robolectric.buildActivity(LinkActivity::class.java, link).setup().get().isFinishing)
        assertEquals(listOf(InitActivity::class.java.name), started())

        logInThroughApp("5559302")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        started()
        // Logged in with MainActivity open, the same link must start MainActivity.
        Robolectric.buildActivity(LinkActivity::class.java, link).setup()
        assertTrue(MainActivity::class.java.name in started())
        main.destroy()
    }

    @Test
    fun theServiceNotificationReturnsToTheRoomOnlyWhenLoggedInWithTheMainScreen() {
        // A TYPE of 1 with ROOM_UID 1001 is the case that returns to the room.
        val room = Intent(app, EmptyActivity::class.java).putExtra("TYPE", 1).putExtra("ROOM_UID", 1001L)
        Robolectric.buildActivity(EmptyActivity::class.java, room).setup()
        assertEquals(listOf(InitActivity::class.java.name), started())

        logInThroughApp("5559301")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        started()
        Robolectric.buildActivity(EmptyActivity::class.java, room).setup()
        com.sysaza.mobile.ui.room.startedIntent(AudioRoomActivity::class.java) // once the room is entered
        // The same intent with TYPE 0 leads to MainActivity instead of the room.
        Robolectric.buildActivity(EmptyActivity::class.java, Intent(room).putExtra("TYPE", 0)).setup()
        assertTrue(MainActivity::class.java.name in started())
        main.destroy()
    }

    @Test
    fun anImNotificationOpensTheChatOrTheRoomThatWentLive() {
        val text = MessageBuilder.createTextMessage("1002", SessionTypeEnum.P2P, "hi")
        // A plain text message from an IM notification opens the P2P chat, and the middle screen
        // finishes.
        assertTrue(Robolectric.buildActivity(NimMiddleActivity::class.java, notification(text)).setup().get().isFinishing)
        assertEquals(listOf(P2PMessageActivity::class.java.name), started())

        // A custom attachment parsed from this JSON, carrying uid 1001 and roomType 3, must lead
        // into AudioRoomActivity.
        val live = CustomAttachParser().parse("""{"first":6,"second":61,"data":{"uid":1001,"roomType":3}}""")
        Robolectric.buildActivity(NimMiddleActivity::class.java, notification(MessageBuilder.createCustomMessage("1001", SessionTypeEnum.P2P, live))).setup()
        com.sysaza.mobile.ui.room.startedIntent(AudioRoomActivity::class.java) // once the room is entered
    }

    /**
     * Puts the message in an ArrayList under the key the IM SDK uses for notification content, as
     * NimMiddleActivity reads it.
     */
    private fun notification(message: IMMessage) =
        Intent(app, NimMiddleActivity::class.java).putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", arrayListOf(message))
}
