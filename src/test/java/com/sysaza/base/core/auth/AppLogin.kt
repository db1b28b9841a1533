package com.sysaza.base.core.auth

import android.os.Looper
import com.sysaza.base.core.eventbus.CompleteUserEvent
import com.sysaza.base.utils.net.AppDeviceIdUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [condition] holds (20 s at most: a loaded two-core machine is slow) and asserts it. */
fun waitUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 20_000
    while (!condition() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
    assertTrue(condition())
}

/**
 * A dialog is not shown within 500 ms of the last one (BaseDiaFragment), nor a click taken within 500 ms of the last
 * (ClickThrottle); each test's clock starts anew, so what an earlier test showed or clicked is forgotten here, as is
 * a face pack download (FaceUtils) whose answer an earlier test ended before.
 */
fun forgetLastClicks() {
    com.sysaza.base.core.room.face.FaceUtils::class.java.getDeclaredField("isRequestingZip").run { isAccessible = true; setBoolean(null, false) }
    com.sysaza.mobile.base.BaseDiaFragment::class.java.getDeclaredField("lastClickTime").run { isAccessible = true; setLong(null, 0) }
    com.sysaza.base.utils.ClickThrottle::class.java.getDeclaredField("lastClickTime").run { isAccessible = true; setLong(null, -1000) }
}

/** Logs [phone] in through the app's own login, as the login screens do, and waits for its user. */
fun logInThroughApp(phone: String) {
    forgetLastClicks()
    AppDeviceIdUtils.initialization(RuntimeEnvironment.getApplication())
    val registered = object {
        var done = false

        @Subscribe
        fun onCompleteUser(event: CompleteUserEvent) {
            done = true
        }
    }
    EventBus.getDefault().register(registered)
    AuthCoreImplKt.login(phone, "pw", null, null)
    waitUntil { registered.done }
    EventBus.getDefault().unregister(registered)
}

/** Logs [uid] into the IM stand-in and the IM UI kit, as the app does after its own login. */
fun imLogin(uid: Long) {
    com.netease.nimlib.sdk.NIMClient.getService(com.netease.nimlib.sdk.auth.AuthService::class.java)
        .login(com.netease.nimlib.sdk.auth.LoginInfo(uid.toString(), "token"))
    com.netease.nim.uikit.NimUIKit.setAccount(uid.toString())
    shadowOf(Looper.getMainLooper()).idle()
}
