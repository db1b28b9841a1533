/*
 * Follows a highlighted danmaku from the room input to another member and to the wallet. A second
 * client, Owner, connects to RoomSocketStandIn as uid 1003 and enters room 1003 so that it
 * receives the room's notices. The seeded VIP then enters the same room through AudioRoomActivity.
 * The first message must be free and must reach both that client's socket and the local danmaku
 * queue. The second must open RoomDanmakuTipDiaFragment and cost 50 coins once confirmed, with the
 * balance read through peachService around each send.
 */
package com.sysaza.mobile.ui.room.main.input

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.Utils
import com.sysaza.base.core.auth.AuthCoreImplKt
import com.sysaza.base.core.auth.waitUntil
import com.sysaza.base.core.manager.ReUsedSocketManager
import com.sysaza.base.core.manager.RoomSocketTest.Owner
import com.sysaza.base.core.peachService
import com.sysaza.mobile.R
import com.sysaza.mobile.ui.room.AudioRoomActivity
import com.sysaza.mobile.ui.room.main.logInSeededUser
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.server.StandInServer
import stub.socket.RoomSocketStandIn
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RoomDanmakuEditDiaFragmentTest {

    /**
     * Blocks on the wallet request; the !! fails the test if the response carries no data.
     */
    private fun gold() = runBlocking { peachService.wallet() }.data!!.goldNum

    @Test
    fun aVipsDanmakuFromTheInputReachesTheRoomsMembersAndCostsCoinsOnceTheFreeOneIsUsed() {
        StandInServer.start()
        // connectBlocking waits for the socket to open before the login and room-entry requests
        // that follow.
        val carol = Owner(RoomSocketStandIn.start()).apply { connectBlocking() }
        carol.request("login", JSONObject().put("uid", 1003))
        carol.request("enterWithOpenChatRoom", JSONObject().put("roomUid", 1003).put("type", 3))
        val app = RuntimeEnvironment.getApplication()
        Utils.init(app)
        logInSeededUser("5560201") // Hugo, a VIP of level 5
        ReUsedSocketManager.get().initIM()
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        AudioRoomActivity.start(host.get(), 1003, "1", "")
        var intent: android.content.Intent? = null
        // AudioRoomActivity.start only queues an intent on the host. That intent is captured from
        // the application's started activities once it appears and is used to build the real room
        // activity.
        waitUntil { (intent ?: shadowOf(app).nextStartedActivity?.also { intent = it }) != null }
        val room = Robolectric.buildActivity(AudioRoomActivity::class.java, intent).setup()
        val fragment = room.get().roomFra!!
        val button = room.get().findViewById<View>(R.id.iv_open_danmaku)
        // The test clicks only after the danmaku button is shown.
        waitUntil { button.visibility == View.VISIBLE }
        // The balance is taken before any send, so both the free send and the paid send are
        // compared against it.
        val coins = gold()

        button.performClick()
        fragment.childFragmentManager.executePendingTransactions()
        val input = fragment.childFragmentManager.fragments.filterIsInstance<RoomDanmakuEditDiaFragment>().single()
        input.binding.messageInput.setText("Hello from Hugo")
        input.binding.emojiButton.performClick()
        // next blocks until a message routed as systemNotice reaches the other client. Its payload
        // sits under res_data.data, and "custom" is itself a JSON string that is parsed again
        // below.
        val notice = carol.next { it.optString("route") == "systemNotice" }.getJSONObject("res_data").getJSONObject("data")
        assertEquals(136, notice.getInt("code"))
        assertEquals("Hello from Hugo", JSONObject(notice.getString("custom")).getJSONObject("data").getString("content"))
        waitUntil { fragment.mDanmakuControl!!.messageQueue.any { it.content == "Hello from Hugo" && it.nick == "Hugo" } }
        // The first highlighted message leaves the balance unchanged.
        assertEquals(coins, gold())

        Thread.sleep(600) // the app shows one dialog per 500 ms
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)) // and the send button takes one tap per 500 ms
        input.binding.messageInput.setText("Again")
        input.binding.emojiButton.performClick()
        var tip: RoomDanmakuTipDiaFragment? = null
        // The tip dialog is a child of the input fragment, not of the room fragment; the reference
        // is kept for the checks below.
        waitUntil { input.childFragmentManager.fragments.filterIsInstance<RoomDanmakuTipDiaFragment>().firstOrNull()?.also { tip = it } != null }
        // Showing the tip alone charges nothing.
        assertEquals(coins, gold())
        assertEquals("No free highlights left. Each highlighted message costs 50 coins", tip!!.binding.firstTextView.text.toString())
        // Clicking the rich text confirms the paid send; the charge of 50 is checked only after
        // the message has reached the queue.
        tip!!.binding.richTextView.performClick()
        waitUntil { fragment.mDanmakuControl!!.messageQueue.any { it.content == "Again" } }
        assertEquals(coins - 50, gold())

        // Exits through the activity's own view model before destroying it, then closes the other
        // client's socket.
        room.get().mViewModel.exitRoom(null)
        room.destroy()
        carol.closeBlocking()
        AuthCoreImplKt.logout()
    }
}
