/*
 * Checks what the gift log of RoomSendGiftDialog shows for a room. Each test logs a user in,
 * enters a room, and sends gifts or a box through peachService so the server has records. It then
 * opens the dialog with the room uid as a string through showi and reads either the adapter data
 * or the laid-out TextViews. Results arrive asynchronously, so every check is polled with
 * waitUntil before it asserts. Each test ends by exiting the room and logging out, because room
 * and login state are shared with later tests in the same JVM.
 */
package com.sysaza.mobile.ui.room.gift

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sysaza.base.CommonApplication
import com.sysaza.base.core.auth.AuthCoreImplKt
import com.sysaza.base.core.auth.waitUntil
import com.sysaza.base.core.gift.GiftReceiveInfo
import com.sysaza.base.core.manager.AvRoomDataManager
import com.sysaza.base.core.peachService
import com.sysaza.mobile.ui.home.MainActivity
import com.sysaza.mobile.ui.room.AudioRoomActivity
import com.sysaza.mobile.ui.room.logInForRooms
import com.sysaza.mobile.ui.room.main.RoomVM
import com.sysaza.mobile.ui.room.main.enterRoomThroughApp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stub.server.StandInServer
import stub.socket.RoomSocketStandIn

@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApplication::class)
class RoomSendGiftDialogTest {

    @Test
    fun theGiftLogListsTheGiftsSentInThisRoomOnly() {
        // enterRoomThroughApp logs this phone in, enters room 1003 over the room socket and waits
        // until the returned RoomVM has loaded the room; that vm is kept for exiting at the end.
        val vm = enterRoomThroughApp("5559203", 1003)
        runBlocking {
            // The same request the gift panel sends (GiftSendHelper.sendGiftByNet): 2 Stars to the owner.
            peachService.sendGiftV3(hashMapOf("giftId" to "2", "roomUid" to "1003", "giftNum" to "2",
                "roomType" to "3", "consumeType" to "1", "targetUid" to "1003", "type" to "1"))
            // This gift goes to room 1001, not 1003, so it must not appear in the log opened for
            // 1003.
            peachService.sendGiftV3(hashMapOf("giftId" to "1", "roomUid" to "1001", "giftNum" to "1",
                "roomType" to "3", "consumeType" to "1", "targetUid" to "1001", "type" to "1"))
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = RoomSendGiftDialog()
        // The room uid is passed as a string, and the log is expected to cover only that room.
        dialog.showi(activity.supportFragmentManager, "1003")

        @Suppress("UNCHECKED_CAST")
        val adapter = { dialog.binding.recyclerView.adapter as BaseQuickAdapter<GiftReceiveInfo, *> }
        activity.supportFragmentManager.executePendingTransactions()
        // other tests of this JVM send gifts in this room too: only this sender's rows count
        val mine = { adapter().data.filter { it.sendUser?.uid == AuthCoreImplKt.getCurrentUid() } }
        // The log is fetched after the dialog is shown, so rows appear some time later.
        waitUntil { mine().isNotEmpty() }
        // single() fails if the room-1001 gift leaked into this log or if the same send were
        // listed twice; giftNum must be the 2 sent in the request.
        val row = mine().single()
        assertEquals("Star", row.gift.giftName)
        assertEquals(2, row.giftNum)
        assertEquals("Carol", row.targetUsers[0].nick)
        vm.exitRoom(null)
        AuthCoreImplKt.logout()
    }

    @Test
    fun aBoxInTheGiftLogIsNamedAsTheSeedNamesItAndTheLogEndsInGreyOnItsDarkPanel() {
        // This test starts the servers and logs in itself, then enters its own room through
        // AudioRoomActivity so that roomInfo holds a roomId for the box request.
        StandInServer.start()
        RoomSocketStandIn.start()
        val me = logInForRooms("5559291")
        val home = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = home.get()
        AudioRoomActivity.start(main, me, "1", "")
        // Entry is complete once roomInfo's uid equals the logged-in user's uid, meaning the user
        // is in their own room.
        waitUntil { AvRoomDataManager.get().roomInfo?.uid == me }
        // sendMoonBox takes the roomId rather than the room uid, so it is read from roomInfo after
        // entry.
        runBlocking {
            // what the box tab sends (sendRoomMoonBox): a Love box to Carol
            peachService.sendMoonBox(hashMapOf("moonBoxType" to "3", "roomId" to "${AvRoomDataManager.get().roomInfo.roomId}", "targetUids" to "1003", "giftNum" to "1"))
        }
        val dialog = RoomSendGiftDialog()
        dialog.showi(main.supportFragmentManager, "$me")
        main.supportFragmentManager.executePendingTransactions()
        // The RecyclerView creates rows only after measure and layout, so every poll lays it out
        // at exactly 1080 by 1920 and then collects the visible TextViews from the whole tree.
        val texts = {
            dialog.binding.recyclerView.apply { measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)); layout(0, 0, 1080, 1920) }
            views(dialog.binding.recyclerView).filterIsInstance<TextView>().filter { it.isShown }
        }
        // The "No more" footer is shown once the log has loaded to its end, so its presence means
        // the rows are bound.
        waitUntil { texts().any { it.text.toString() == "No more" } }
        // The regex accepts either Star or Rocket as the gift the box gave; only the wording and
        // the count of 1 are fixed.
        assertTrue(texts().any { it.text.matches(Regex("Love box gave (Star|Rocket) x 1")) })
        // A luminance above 0.3 requires a light enough footer colour, such as grey, to be read on
        // the dark panel.
        assertTrue(Color.luminance(texts().single { it.text.toString() == "No more" }.currentTextColor) > 0.3f)
        // This test never received a RoomVM, so a new one performs the exit; the activity is
        // destroyed before logout.
        RoomVM().exitRoom(null)
        home.destroy()
        AuthCoreImplKt.logout()
    }

    /**
     * Returns v and all its descendants depth-first, each parent before its children; a view that
     * is not a ViewGroup yields just itself. For a list holding two rows, each with one TextView,
     * the result is the list, row one, its text, row two, its text.
     */
    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
}
