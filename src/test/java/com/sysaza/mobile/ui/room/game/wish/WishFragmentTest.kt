/*
 * Opens WishFragment while the collector info reply has an empty giftList. It checks that the
 * screen stays open and that no uncaught exception reaches the main thread. The route handler and
 * the thread's exception handler are swapped for the test and both restored in finally, where the
 * activity is also torn down.
 */
package com.sysaza.mobile.ui.room.game.wish

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.sysaza.base.CommonApplication
import com.sysaza.base.core.auth.logInThroughApp
import com.sysaza.base.core.auth.waitUntil
import com.sysaza.mobile.ui.room.game.wish.vm.WishVm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stub.server.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApplication::class)
class WishFragmentTest {

    @Test
    fun theWishScreenOpensWhenNoGiftCanBeWished() {
        StandInServer.start()
        logInThroughApp("5913101")
        // Answers with an empty giftList; the handler it replaces is kept in served and put back
        // in finally.
        val served = StandInServer.route("/game/collector/getInfo") { JsonObject().apply { add("giftList", JsonArray()) } }!!
        val crashes = mutableListOf<Throwable>()
        val main = Thread.currentThread()
        val host = main.uncaughtExceptionHandler
        // Collects uncaught exceptions so the test can assert there were none instead of the run
        // aborting.
        main.setUncaughtExceptionHandler { _, e -> crashes.add(e) } // on a device the app would end here
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        try {
            val wish = WishFragment().also { it.create(screen.get().supportFragmentManager, "1003") }
            screen.get().supportFragmentManager.executePendingTransactions()
            // ViewModelProvider on the fragment returns the WishVm from the fragment's own store,
            // the one the screen uses.
            val info = ViewModelProvider(wish)[WishVm::class.java].wishInfoData
            waitUntil { info.value?.getOrNull()?.giftList?.isEmpty() == true }
            assertEquals(listOf<Throwable>(), crashes)
            assertTrue(wish.isAdded)
        } finally {
            main.uncaughtExceptionHandler = host
            StandInServer.route("/game/collector/getInfo", served)
            // Ends the activity in lifecycle order: pause, stop, destroy.
            screen.pause().stop().destroy()
        }
    }
}
