/*
 * Checks two parts of the room countdown under Robolectric. The first is TimeCountDownDialog,
 * whose wheel of minutes sends the chosen time as seconds to a TimeSelectClick callback. The
 * second is RoomHatCountDownView, which shows a mm:ss label and hides itself once it reaches zero.
 * The first test logs a user in against StandInServer and expects the wheel to start at 5 as
 * served. Both tests put a RoomInfo into the shared AvRoomDataManager singleton before building
 * the timer, and release it at the end so the room does not carry into other tests.
 */
package com.sysaza.mobile.ui.room.game.countdown

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.sysaza.base.CommonApplication
import com.sysaza.base.core.auth.logInThroughApp
import com.sysaza.base.core.auth.waitUntil
import com.sysaza.base.core.manager.AvRoomDataManager
import com.sysaza.base.core.room.bean.RoomInfo
import com.sysaza.mobile.R
import com.zyyoona7.wheelview.WheelView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stub.server.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApplication::class)
class TimeCountDownDialogTest {

    @Test
    fun theHostPicksMinutesFromTheServerConfigAndTheRoomTimerCountsDown() {
        StandInServer.start()
        logInThroughApp("5551301")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Receives the seconds passed to onSelect, and stays 0 if confirm never calls back.
        var picked = 0
        val dialog = TimeCountDownDialog().apply {
            timeSelectClick = object : TimeCountDownDialog.TimeSelectClick {
                override fun onSelect(secondTime: Int) { picked = secondTime }
            }
        }
        dialog.show(activity.supportFragmentManager, null)
        // Runs the show transaction now so requireView() below finds the dialog's views.
        activity.supportFragmentManager.executePendingTransactions()
        val wheel = dialog.requireView().findViewById<WheelView<*>>(R.id.wheel_view)
        waitUntil { wheel.text == "5" }
        // One click is expected to move the wheel from 5 to the next entry, 10.
        wheel.performClick()
        assertEquals("10", wheel.text)
        dialog.requireView().findViewById<TextView>(R.id.confirm).performClick()
        // The 10 minutes picked times 60 gives the 600 seconds asserted.
        assertEquals(600, picked)

        AvRoomDataManager.get().roomInfo = RoomInfo()
        val timer = RoomHatCountDownView(activity)
        // 3 seconds is formatted as 00:03, then the label is expected to step down to 00:01 before
        // the view turns GONE.
        timer.setcountDownTime(3)
        val text = timer.findViewById<TextView>(R.id.tv_hatCountDownTime)
        assertEquals("00:03", text.text)
        waitUntil { text.text == "00:01" }
        waitUntil { timer.visibility == View.GONE }
        AvRoomDataManager.get().release()
    }

    @Test
    fun aRoomTimerOfZeroSecondsShowsZeroInAHalfHourTimeZoneAndEnds() {
        val zone = java.util.TimeZone.getDefault()
        // Kolkata is five and a half hours off UTC, so a zone-dependent formatting of zero seconds
        // would not read 00:00 here; the saved default is put back in finally.
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("Asia/Kolkata"))
        try {
            AvRoomDataManager.get().roomInfo = RoomInfo().apply { setTimerOpenOn(1) }
            val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            val timer = RoomHatCountDownView(activity)
            timer.setcountDownTime(0)
            assertEquals("00:00", timer.findViewById<TextView>(R.id.tv_hatCountDownTime).text)
            waitUntil { timer.visibility == View.GONE }
            // Running out is expected to reset timerOpenOn from the 1 set above to 0.
            assertEquals(0, AvRoomDataManager.get().roomInfo.timerOpenOn)
        } finally {
            java.util.TimeZone.setDefault(zone)
            AvRoomDataManager.get().release()
        }
    }
}
