/*
 * Logs in twice through RxHttpClient at the login resource URL, against StandInServer. The first
 * request, with a new phone, creates the account and yields an AccountInfo. The second, with
 * another password, fails with code 1401. The callback appends either the response or the failure
 * code to a single list, and awaitSize drains the main looper until the list grows, so the two
 * results are checked in order.
 */
package com.sysaza.base.net.rxnet

import android.os.Looper
import callback.ResultCallback
import com.sysaza.base.CommonApplication
import com.sysaza.base.core.UriProvider
import com.sysaza.base.core.auth.AccountInfo
import com.sysaza.base.utils.net.AppDeviceIdUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stub.server.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApplication::class)
class RxHttpClientTest {

    @Test
    fun loginThroughTheInterceptorCreatesTheAccountAndAWrongPasswordFails() {
        StandInServer.start()
        // as ChatApplication.onCreate does, on the main thread
        AppDeviceIdUtils.initialization(RuntimeEnvironment.getApplication())
        // Holds either an AccountInfo or an Int failure code, in the order the results arrive.
        val results = mutableListOf<Any?>()
        val callback = object : ResultCallback<AccountInfo> {
            override fun onSuccess(message: String?, response: AccountInfo?) {
                results.add(response)
            }

            override fun onFailure(code: Int, msg: String?) {
                results.add(code)
            }
        }

        RxHttpClient.getInstance().request(UriProvider.getLoginResourceUrl(), mapOf("phone" to "5552001", "password" to "a"), callback)
        // Waits for the first result before sending the second, so the account exists when the
        // other password is tried.
        awaitSize(results, 1)
        RxHttpClient.getInstance().request(UriProvider.getLoginResourceUrl(), mapOf("phone" to "5552001", "password" to "b"), callback)
        awaitSize(results, 2)

        assertTrue((results[0] as AccountInfo).uid > 0)
        assertEquals(1401, results[1])
    }

    /**
     * Up to 250 rounds of 20 ms, about five seconds; on timeout it returns quietly and leaves the
     * failure to the asserts.
     */
    private fun awaitSize(results: List<Any?>, size: Int) {
        var tries = 0
        while (results.size < size && tries++ < 250) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
