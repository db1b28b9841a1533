/*
 * Checks CoreManager's core registry and its event dispatch. The app registers AuthCoreImpl for
 * IAuthCore. notifyClients calls a method on an added client only when the method name matches and
 * the method's @CoreClientEvent names the notified interface. Removing the client stops delivery.
 */
package com.sysaza.base.coremanager

import com.sysaza.base.CommonApplication
import com.sysaza.base.core.auth.AuthCoreImpl
import com.sysaza.base.core.auth.IAuthClient
import com.sysaza.base.core.auth.IAuthCore
import com.sysaza.base.core.praise.IPraiseClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApplication::class)
class CoreManagerTest {

    /**
     * A client with one handler for IAuthClient and one for IPraiseClient; events records every
     * call it gets.
     */
    class LoginScreen {
        val events = mutableListOf<String>()

        @CoreClientEvent(coreClientClass = IAuthClient::class)
        fun onLoginFail(error: String) {
            events.add("auth $error")
        }

        @CoreClientEvent(coreClientClass = IPraiseClient::class)
        fun onPraiseFaith(error: String) {
            events.add("praise $error")
        }
    }

    @Test
    fun theAppRegistersTheCoresAndCoreEventsReachTheirClientsByName() {
        assertTrue(CoreManager.getCore(IAuthCore::class.java) is AuthCoreImpl)
        val screen = LoginScreen()
        CoreManager.addClient(screen)

        CoreManager.notifyClients(IAuthClient::class.java, "onLoginFail", "no network")
        // onPraiseFaith is declared here only for IPraiseClient, so an IAuthClient notification
        // under that name reaches nothing.
        CoreManager.notifyClients(IAuthClient::class.java, "onPraiseFaith", "not for auth")
        CoreManager.removeClient(screen)
        // After removeClient the same event no longer arrives, which is why events holds a single
        // entry.
        CoreManager.notifyClients(IAuthClient::class.java, "onLoginFail", "after removal")

        assertEquals(listOf("auth no network"), screen.events)
    }
}
