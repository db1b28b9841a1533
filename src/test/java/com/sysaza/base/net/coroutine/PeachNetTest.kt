/*
 * Runs peachService calls against StandInServer. The first test logs in with phone and password
 * and exchanges the access token for a ticket. It then stores the uid and ticket in TempBean,
 * which the later calls depend on, updates the nick and reads it back. The second test checks that
 * a wrong password reaches MainScope().callApi's callback as BusinessException code 1401.
 */
package com.sysaza.base.net.coroutine

import android.os.Looper
import com.sysaza.base.CommonApplication
import com.sysaza.base.core.peachService
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.TempBean
import com.sysaza.base.utils.net.AppDeviceIdUtils
import kotlinx.coroutines.MainScope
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

@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApplication::class)
class PeachNetTest {

    @Before
    fun setUp() {
        // Starts the server before every test, since each test makes real HTTP calls to it.
        StandInServer.start()
        // as ChatApplication.onCreate does, on the main thread
        AppDeviceIdUtils.initialization(RuntimeEnvironment.getApplication())
    }

    @Test
    fun loginTicketAndProfileGoThroughPeachNetAndItsInterceptor() = runBlocking {
        // data!! fails the test at once if the login reply carries no data.
        val account = peachService.oauthToken(hashMapOf("phone" to "5551001", "password" to "pw")).data!!
        val ticket = peachService.ticket(hashMapOf("access_token" to account.access_token)).data!!
        TempBean.uid = account.uid
        // Only the first ticket in the list is used.
        TempBean.ticket = ticket.tickets[0].ticket

        // A nick containing a space and an ampersand checks that the value is encoded and read
        // back intact.
        peachService.userUpdate(hashMapOf("nick" to "Dana & Co"))

        assertEquals("Dana & Co", peachService.getUserInfoByQueryUid(account.uid.toString()).data!!.nick)
    }

    @Test
    fun wrongPasswordComesBackAsBusinessExceptionThroughCallApi() {
        val params = hashMapOf("phone" to "5551002", "password" to "right")
        // The first login with this phone creates the account with password "right", so the later
        // attempt fails against an existing account.
        runBlocking { peachService.oauthToken(params) }
        var result: Result<*>? = null

        // callApi hands its Result back on the main looper, which the loop below drains.
        MainScope().callApi({ peachService.oauthToken(hashMapOf("phone" to "5551002", "password" to "wrong")) }) {
            result = it
        }
        var tries = 0
        // Up to 200 rounds of 20 ms, about four seconds; if nothing arrives, result!! then fails
        // the test.
        while (result == null && tries++ < 200) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertEquals(1401, (result!!.exceptionOrNull() as BusinessException).code)
    }
}
