/*
 * Exercises MessageView, the room's public screen. Messages reach it through a second socket
 * client, the red packet send screen, peachService, or straight through its adapter mAdapter, and
 * are read back as rows. rows() forces an exact layout on the list bound to mAdapter, so rows
 * exist without a real window. It returns the visible, non-blank TextViews in tree order, and
 * texts() turns them into strings. The adapter-driven tests replace the list with a second message
 * and check that the same row view is reused. They also check that state left from the earlier
 * message (a late bubble, a face animation's end, red packet sizing) does not carry over.
 */
package com.sysaza.mobile.ui.room.main.widget.msg

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.sysaza.base.CommonApplication
import com.sysaza.base.core.auth.AuthCoreImplKt
import com.sysaza.base.core.auth.waitUntil
import com.sysaza.base.core.bean.ChatRoomMessage
import com.sysaza.base.core.bean.IMChatRoomMember
import com.sysaza.base.core.im.custom.bean.FaceAttachment
import com.sysaza.base.core.im.custom.bean.RedPacketAttachment
import com.sysaza.base.core.manager.AvRoomDataManager
import com.sysaza.base.core.manager.IMNetEaseManager
import com.sysaza.base.core.manager.RoomSocketTest.Owner
import com.sysaza.base.core.peachService
import com.sysaza.base.core.room.face.FaceReceiveInfo
import com.sysaza.base.core.room.face.FaceUtils
import com.sysaza.base.im.listener.CallBack
import com.sysaza.mobile.R
import com.sysaza.mobile.ui.common.OKCancelDialog
import com.sysaza.mobile.ui.room.game.redpkg.RedPkgSendFragment
import com.sysaza.mobile.ui.room.main.enterRoomThroughApp
import org.json.JSONObject
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stub.server.StandInServer
import stub.socket.RoomSocketStandIn
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApplication::class)
class MessageViewTest {

    /**
     * Flattens a view tree depth-first, parent before children. For example, a group with children
     * A and B gives group, A, A's descendants, then B and its descendants.
     */
    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** The rows the public screen draws, laid out at once: each visible text, top to bottom. */
    private fun MessageView.rows(): List<View> {
        // single fails if no RecyclerView, or more than one, is bound to mAdapter.
        val list = views(this).filterIsInstance<RecyclerView>().single { it.adapter === mAdapter }
        // Measuring at 1080 by 4000 and laying out by hand makes the RecyclerView bind its rows at
        // once.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        // isShown drops views that are hidden themselves or sit under a hidden ancestor.
        return views(list).filter { it is TextView && it.isShown && it.text.isNotBlank() }
    }

    private fun MessageView.texts() = rows().map { (it as TextView).text.toString() }

    @Test
    fun whoComesInWhatTheySayAndWhatISayShowOnThePublicScreen() {
        val vm = enterRoomThroughApp("5822001", 1003)
        val roomId = AvRoomDataManager.get().roomInfo.roomId
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val screen = MessageView(activity)
        activity.setContentView(screen)

        // The second client logs in as 1002 and enters room 1003, which should put an entry notice
        // on the screen.
        val bob = Owner(RoomSocketStandIn.start()).apply { connectBlocking() }
        bob.request("login", JSONObject().put("uid", 1002))
        bob.request("enterWithOpenChatRoom", JSONObject().put("roomUid", 1003).put("type", 3))
        // The entry text starts with a space and must match exactly.
        waitUntil { " Bob entered the room" in screen.texts() }
        bob.request("sendText", JSONObject().put("room_id", roomId).put("content", "hello room")
            .put("member", JSONObject().put("account", 1002).put("nick", "Bob")))
        waitUntil { "hello room" in screen.texts() }

        var sent: String? = null
        // The callback stores the text the send reports back, which must equal what was sent.
        IMNetEaseManager.get().sendTextMsg(roomId, "hi Bob", object : CallBack<String>() {
            override fun onSuccess(data: String) {
                sent = data
            }
        })
        waitUntil { "hi Bob" in screen.texts() }
        assertEquals("hi Bob", sent)
        // a text row names its sender above the bubble
        val me = IMNetEaseManager.get().currentChatMember.nick
        // takeLast(5) ignores any earlier rows and checks the order of these five.
        assertEquals(listOf(" Bob entered the room", "Bob", "hello room", me, "hi Bob"), screen.texts().takeLast(5))

        bob.closeBlocking()
        vm.exitRoom(null)
        AuthCoreImplKt.logout()
    }

    @Test
    fun aRedPacketSentInTheRoomShowsAsItsRowWithItsMessage() {
        val vm = enterRoomThroughApp("5822002", 1003)
        // A FragmentActivity is needed because RedPkgSendFragment is shown through its
        // supportFragmentManager.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val screen = MessageView(activity)
        activity.setContentView(screen)
        val send = RedPkgSendFragment()
        Thread.sleep(600) // the app shows one dialog per 500 ms
        send.show(activity.supportFragmentManager)
        // Running pending transactions creates the fragment's view now, so its binding can be
        // used.
        activity.supportFragmentManager.executePendingTransactions()
        // The hint is filled in asynchronously, so the test waits for it before typing.
        waitUntil { send.binding.amountInput.hint.contains("100000") }
        send.binding.amountInput.setText("300")
        send.binding.countInput.setText("3")
        send.binding.messageInput.setText("Lucky you")
        Thread.sleep(600) // the screen takes one tap per 500 ms
        // The tap opens an OKCancelDialog in the fragment's child manager, and clicking its
        // secondText confirms the send.
        send.binding.firstLabel.performClick()
        waitUntil { send.childFragmentManager.findFragmentByTag("OKCancelDialog") != null }
        (send.childFragmentManager.findFragmentByTag("OKCancelDialog") as OKCancelDialog).binding.secondText.performClick()

        waitUntil { "Lucky you" in screen.texts() }
        // The packet row must be an hg_msg view 250 dp wide, within 1 px; at density 2 that means
        // 500 px.
        val packet = screen.rows().single { (it as TextView).text.toString() == "Lucky you" }
        assertEquals(R.id.hg_msg, packet.id)
        assertEquals(activity.resources.displayMetrics.density * 250, packet.width.toFloat(), 1f)
        vm.exitRoom(null)
        AuthCoreImplKt.logout()
    }

    @Test
    fun aRedPacketSentWithADelaySaysWhoSentItAndWhenItOpens() {
        val vm = enterRoomThroughApp("5822003", 1003)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val screen = MessageView(activity)
        activity.setContentView(screen)
        // The packet is sent directly through peachService with delayTime "5". The screen must
        // then say who sent it and that it opens in 5 min.
        runBlocking { peachService.sendRedPacket(hashMapOf("roomUid" to "1003", "amount" to "300", "num" to "3", "type" to "0", "msg" to "Later", "delayTime" to "5")) }
        val me = IMNetEaseManager.get().currentChatMember.nick
        waitUntil { "$me sent a red packet, open in 5 min" in screen.texts() }
        vm.exitRoom(null)
        AuthCoreImplKt.logout()
    }

    @Test
    fun thePublicScreenTakenOffAndPutBackOnTheWindowStillShowsWhatIsSaid() {
        val vm = enterRoomThroughApp("5822004", 1003)
        val roomId = AvRoomDataManager.get().roomInfo.roomId
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val screen = MessageView(activity)
        activity.setContentView(screen)
        // Swapping in a blank view and back takes the screen off the window and reattaches it. A
        // message sent afterwards must still appear.
        activity.setContentView(View(activity))
        activity.setContentView(screen)

        val bob = Owner(RoomSocketStandIn.start()).apply { connectBlocking() }
        bob.request("login", JSONObject().put("uid", 1002))
        bob.request("enterWithOpenChatRoom", JSONObject().put("roomUid", 1003).put("type", 3))
        bob.request("sendText", JSONObject().put("room_id", roomId).put("content", "still here")
            .put("member", JSONObject().put("account", 1002).put("nick", "Bob")))
        waitUntil { "still here" in screen.texts() }
        bob.closeBlocking()
        vm.exitRoom(null)
        AuthCoreImplKt.logout()
    }

    @Test
    fun aTextRowShowingAnotherMessageBeforeTheFormerSendersBubbleArrivesKeepsThePlainBubble() {
        // No room is entered; only StandInServer is started, so that the bubble URL points at it.
        val host = StandInServer.start()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val screen = MessageView(activity)
        activity.setContentView(screen)
        val bob = IMChatRoomMember(nick = "Bob", bubble_url = "$host/vip_entry.png")
        screen.mAdapter.setList(listOf(ChatRoomMessage(route = "sendTextReport", content = "hello room", imChatRoomMember = bob)))
        val row = screen.rows().single { (it as TextView).text.toString() == "hello room" }
        // Rebinding the row to Ann's message must reuse the same view, as assertSame checks.
        screen.mAdapter.setList(listOf(ChatRoomMessage(route = "sendTextReport", content = "hi", imChatRoomMember = IMChatRoomMember(nick = "Ann"))))
        assertSame(row, screen.rows().single { (it as TextView).text.toString() == "hi" })
        // After Bob's bubble could have loaded, the reused row must still carry the plain
        // background. The drawables are compared by constantState because getDrawable hands back a
        // new instance.
        Thread.sleep(1000) // Bob's bubble arrives meanwhile
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(ContextCompat.getDrawable(activity, R.drawable.shape_room_message_bg)!!.constantState, row.background.constantState)
    }

    @Test
    fun aFaceRowShowingAnotherFaceKeepsPlayingItWhenTheFormerFaceWouldHaveEnded() {
        // Two faces are registered: id 7 runs 400 ms and id 8 runs 4000 ms, each played once.
        FaceUtils.init()
        FaceUtils.onReceiveOnlineFaceJson("""{"version":1,"zipMd5":"","faces":[{"type":1,"faceList":[
            {"id":7,"name":"wink","animDuration":400,"animRepeatCount":1},{"id":8,"name":"nod","animDuration":4000,"animRepeatCount":1}]}]}""")
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val screen = MessageView(activity)
        activity.setContentView(screen)
        // face builds a face message carrying one face id.
        fun face(id: Int) = ChatRoomMessage(route = "sendMessageReport",
            attachment = FaceAttachment(9, 91).apply { faceReceiveInfos = mutableListOf(FaceReceiveInfo().apply { faceId = id }) })
        screen.mAdapter.setList(listOf(face(7)))
        // rows() is called only to lay out the list; its result is not used.
        screen.rows()
        val row = views(screen).single { it.id == R.id.iv_face } as ImageView
        screen.mAdapter.setList(listOf(face(8)))
        screen.rows()
        val nod = row.drawable
        assertSame(row, views(screen).single { it.id == R.id.iv_face })
        // 500 ms is past the wink's 400 ms but well short of the nod's 4000 ms, so the row must
        // still show the nod drawable.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) // the wink would have ended
        assertSame(nod, row.drawable)
    }

    @Test
    fun aRowThatShowedARedPacketDrawsTheNextMessageAtItsPlainSize() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val screen = MessageView(activity)
        activity.setContentView(screen)
        val density = activity.resources.displayMetrics.density
        // A red packet notice with a message must lay out a row 73 dp tall.
        screen.mAdapter.setList(listOf(ChatRoomMessage(route = "sendMessageReport", attachment = RedPacketAttachment(107, 1071).apply { msg = "Lucky you" })))
        val row = screen.rows().single { (it as TextView).text.toString() == "Lucky you" }
        assertEquals(density * 73, row.height.toFloat(), 1f)
        // a red packet's other notice (107/1072) takes the same kind of row
        screen.mAdapter.setList(listOf(ChatRoomMessage(route = "sendMessageReport", attachment = RedPacketAttachment(107, 1072))))
        screen.rows()
        assertSame(row, views(screen).single { it.id == R.id.hg_msg })
        // After rebinding, the same hg_msg row must have 8 dp left padding and be shorter than 73
        // dp, so the red packet sizing is not kept.
        assertEquals(density * 8, row.paddingLeft.toFloat(), 1f)
        assertTrue(row.height < density * 73)
    }
}
