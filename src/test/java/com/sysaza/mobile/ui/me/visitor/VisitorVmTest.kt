/*
 * Checks the visitor view model directly. The second account records a visit to the first, then
 * each account's list is read through awaitValue on visitorLiveData. The first argument to
 * getVisitorList picks the side: 1 lists the users the current account visited and 0 the users who
 * visited it, as the two assertions show.
 */
package com.sysaza.mobile.ui.me.visitor

import android.os.Looper
import com.sysaza.base.CommonApplication
import com.sysaza.base.utils.net.AppDeviceIdUtils
import com.sysaza.mobile.ui.me.vm.awaitValue
import com.sysaza.mobile.ui.me.vm.logInAs
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stub.server.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApplication::class)
class VisitorVmTest {

    @Test
    fun whoOpenedMyProfileIsListedForMeAndMyVisitUnderTheVisitorsOtherTab() {
        StandInServer.start()
        AppDeviceIdUtils.initialization(RuntimeEnvironment.getApplication())
        val me = logInAs("5716001")
        val visitor = logInAs("5716002")
        VisitorVm().setVisitorInfo(me)
        Thread.sleep(500) // the visit is posted on IO with nothing to observe
        // Idling runs whatever the IO work posted back to the main thread.
        shadowOf(Looper.getMainLooper()).idle()
        val mine = VisitorVm()
        mine.getVisitorList(1, 1)
        assertEquals(listOf(me.toInt()), awaitValue(mine.visitorLiveData).getOrThrow()!!.map { it.uid })

        logInAs("5716001")
        val theirs = VisitorVm()
        // Logged in again as the first account, the same call with 0 must return the visitor.
        theirs.getVisitorList(0, 1)
        assertEquals(listOf(visitor.toInt()), awaitValue(theirs.visitorLiveData).getOrThrow()!!.map { it.uid })
    }
}
