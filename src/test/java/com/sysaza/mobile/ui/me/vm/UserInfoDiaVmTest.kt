/*
 * Holds helpers shared by view model tests, and a test of the user card's follow actions. logInAs
 * signs in through peachService and stores uid and ticket in TempBean for the requests that
 * follow. awaitValue turns a LiveData into a plain value by running the main looper.
 */
package com.sysaza.mobile.ui.me.vm

import android.os.Looper
import androidx.lifecycle.LiveData
import com.sysaza.base.CommonApplication
import com.sysaza.base.core.peachService
import com.sysaza.base.net.bean.TempBean
import com.sysaza.base.utils.net.AppDeviceIdUtils
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stub.server.StandInServer

/** Logs in [phone] on the stand-in server and returns the uid. */
fun logInAs(phone: String): Long = runBlocking {
    val answer = peachService.oauthToken(hashMapOf("phone" to phone, "password" to "pw"))
    // A missing account fails with the server's code and both messages in the error text.
    val account = answer.data ?: error("login ${answer.code} ${answer.message} ${answer.errmsg}")
    TempBean.uid = account.uid
    // Only the first ticket in the answer is kept.
    TempBean.ticket = peachService.ticket(hashMapOf("access_token" to account.access_token)).data!!.tickets[0].ticket
    account.uid
}

/** Observes [live] and runs the main looper until it holds a value. */
fun <T> awaitValue(live: LiveData<T>): T {
    var value: T? = null
    live.observeForever { value = it }
    var tries = 0
    // At most 250 passes of 20 ms, about 5 seconds; if nothing arrives, value stays null and the
    // !! below throws.
    while (value == null && tries++ < 250) {
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idle()
    }
    return value!!
}

@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApplication::class)
class UserInfoDiaVmTest {

    @Before
    fun setUp() {
        StandInServer.start()
        AppDeviceIdUtils.initialization(RuntimeEnvironment.getApplication())
    }

    @Test
    fun theCardsFollowMakesTheOtherUserFollowedAndCancelUndoesIt() {
        val other = logInAs("5554001")
        // Logging in second makes this account the one the view model acts as, with the first as
        // target.
        logInAs("5554002")
        val vm = UserInfoDiaVm()

        assertEquals(false, awaitValue(vm.isPraised(other)).getOrNull())
        awaitValue(vm.praise(other))
        assertEquals(true, awaitValue(vm.isPraised(other)).getOrNull())
        awaitValue(vm.cancelPraise(other))
        assertEquals(false, awaitValue(vm.isPraised(other)).getOrNull())
    }
}
