/*
 * Tests time-travel dialogs against StandInServer: the contributor ranking orders users by gift
 * value, and the history and contributor lists load again after the screen is recreated or
 * restored from saved state. sendRockets sends gifts from whoever is logged in at the time. Each
 * test opens a dialog through create(fragmentManager, id) and waits on its RecyclerView adapter.
 */
package com.sysaza.mobile.ui.room.game.timetravel

import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.sysaza.base.CommonApplication
import com.sysaza.base.core.auth.AuthCoreImplKt
import com.sysaza.base.core.auth.logInThroughApp
import com.sysaza.base.core.auth.waitUntil
import com.sysaza.base.core.peachService
import com.sysaza.mobile.R
import com.sysaza.mobile.ui.room.game.timetravel.adapter.TimeTravelContributeAdapter
import com.sysaza.mobile.ui.room.game.timetravel.adapter.TimeTravelHistoryAdapter
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stub.server.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApplication::class)
class TimeTravelGiftContributeDialogTest {

    /**
     * Sends count of gift 3 from the current user to the room owner, in the owner's room, and
     * blocks until the call returns.
     */
    private fun sendRockets(roomUid: Long, count: Int) = runBlocking {
        peachService.sendGiftV3(hashMapOf("roomUid" to "$roomUid", "giftId" to "3", "giftNum" to "$count", "targetUid" to "$roomUid"))
    }

    @Test
    fun giftsSentInTheRoomRankItsContributorsByValue() {
        StandInServer.start()
        logInThroughApp("5551311")
        // The owner's uid doubles as the room's uid for the sends and the room lookup.
        val owner = AuthCoreImplKt.getCurrentUid()
        val room = runBlocking { peachService.getUserRoomByUid("$owner") }.data!!
        sendRockets(owner, 1)
        logInThroughApp("5551312")
        // The second user sends two against the owner's one, so the second user is expected to
        // rank first.
        sendRockets(owner, 2)

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = TimeTravelGiftContributeDialog()
        dialog.create(activity.supportFragmentManager, room.roomId.toString())
        activity.supportFragmentManager.executePendingTransactions()
        val list = dialog.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // Both the item count and the laid-out children must be 2 so each row's views can be read.
        waitUntil { list.adapter!!.itemCount == 2 && list.childCount == 2 }
        val names = (0..1).map { list.getChildAt(it).findViewById<TextView>(R.id.user_name).text.toString() }
        // The higher-value sender, the user now logged in, comes first.
        assertEquals(listOf("User${AuthCoreImplKt.getCurrentUid()}", "User$owner"), names)
    }

    @Test
    fun theHistoryKeepsShowingItsRoomsRoundsWhenTheScreenIsRecreated() {
        StandInServer.start()
        logInThroughApp("5551313")
        // One round for room 5001 with an empty winners list.
        StandInServer.add("timeMachineRounds", JsonObject().apply { addProperty("roomId", 5001); addProperty("time", 0); add("winners", JsonArray()) })
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        TimeTravelHistoryDialog().create(screen.get().supportFragmentManager, "5001")
        screen.get().supportFragmentManager.executePendingTransactions()
        // recreate rebuilds the activity; the fragment manager restores the dialog into the new
        // one.
        screen.recreate()
        // single fails unless exactly one restored dialog exists.
        val history = screen.get().supportFragmentManager.fragments.filterIsInstance<TimeTravelHistoryDialog>().single()
        val adapter = history.requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter as TimeTravelHistoryAdapter
        // The restored dialog must load its rounds again by itself.
        waitUntil { adapter.data.isNotEmpty() }
    }

    @Test
    fun theContributorsAreAskedForAgainWhenTheSystemRestoresTheScreen() {
        StandInServer.start()
        logInThroughApp("5551314")
        val owner = AuthCoreImplKt.getCurrentUid()
        val room = runBlocking { peachService.getUserRoomByUid("$owner") }.data!!
        sendRockets(owner, 1)
        val first = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        TimeTravelGiftContributeDialog().create(first.get().supportFragmentManager, room.roomId.toString())
        first.get().supportFragmentManager.executePendingTransactions()
        // Builds a second activity from the first's saved state, as a restore after the app is
        // gone would.
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup(Bundle().also { first.saveInstanceState(it) })
        val dialog = screen.get().supportFragmentManager.fragments.filterIsInstance<TimeTravelGiftContributeDialog>().single()
        val list = dialog.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // One contributor is expected, from the single send above.
        waitUntil { (list.adapter as TimeTravelContributeAdapter).data.size == 1 }
    }
}
