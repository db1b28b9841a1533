package com.sysaza.mobile.nim.holder

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.sysaza.base.CommonApplication
import com.sysaza.base.core.auth.imLogin
import com.sysaza.base.core.auth.logInThroughApp
import com.sysaza.base.core.auth.waitUntil
import com.sysaza.base.core.peachService
import com.sysaza.base.net.bean.TempBean
import com.sysaza.mobile.R
import com.sysaza.mobile.nim.MessageFragment
import com.sysaza.mobile.nim.NimInitUtils
import com.sysaza.mobile.ui.me.vm.logInAs
import com.sysaza.mobile.ui.me.user.bosom.BosomFriendLockDiaFragment
import com.sysaza.mobile.ui.room.main.enterRoomThroughApp
import com.sysaza.mobile.ui.room.main.logInSeededUser
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.sysaza.base.core.im.custom.bean.CustomAttachParser
import com.sysaza.base.utils.net.AppDeviceIdUtils
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.annotation.Config
import stub.server.StandInServer

/** Cards the server sends through the IM: a new follower, a followed user opening their room, a friend lock. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApplication::class)
class ServerCardsTest {

    /** The last card of [me]'s chat with [peer], as the chat shows it. */
    private fun lastCard(me: Long, peer: Long): View {
        // The IM login must match me so that the loaded history is that account's. The P2P
        // customisation is registered as the main screen does it, so card rows behave as they do
        // in the app.
        imLogin(me)
        NimInitUtils.registerP2PCustomization() // as the main screen does
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val container = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(container)
        val chat = MessageFragment().apply { arguments = Bundle().apply { putString("account", "$peer"); putSerializable("type", SessionTypeEnum.P2P) } }
        activity.supportFragmentManager.beginTransaction().add(container.id, chat).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val list = chat.requireView().findViewById<RecyclerView>(com.netease.nim.uikit.R.id.messageListView)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // The newest message is in the last child of the laid-out list.
        return list.getChildAt(list.childCount - 1)
    }

    @Before
    fun setUp() {
        StandInServer.start()
        AppDeviceIdUtils.initialization(RuntimeEnvironment.getApplication())
        NIMClient.getService(MsgService::class.java).registerCustomAttachmentParser(CustomAttachParser()) // as the app's IM init does
    }

    @Test
    fun aNewFollowerSendsTheNewFansCard() {
        // The second logInAs makes the other account the caller, so fansLike is sent as that
        // account following b.
        val b = logInAs("5828141")
        logInAs("5828142")
        runBlocking { peachService.fansLike(hashMapOf("type" to "1", "likedUid" to "$b")) }
        // TempBean.uid holds the current session's uid, which here is the follower's.
        val fan = TempBean.uid
        logInAs("5828141")
        // After switching back to b, the card in b's chat with the follower must show User1... in
        // its nick view.
        assertEquals("User1...", lastCard(b, fan).findViewById<TextView>(R.id.nick).text.toString())
    }

    @Test
    fun aFollowedUserOpeningTheirRoomSendsTheOpenRoomCard() {
        // The host logs in through the app and is then followed by a second account. Entering the
        // host's room through the app as the host is the action expected to send the open-room
        // card.
        logInThroughApp("5828143")
        val host = TempBean.uid
        val fan = logInAs("5828144")
        runBlocking { peachService.fansLike(hashMapOf("type" to "1", "likedUid" to "$host")) }
        val room = enterRoomThroughApp("5828143", host)
        room.exitRoom(null)
        logInAs("5828144")
        var card: View? = null
        // The card may arrive after the chat first opens, so each attempt rebuilds the chat. It
        // keeps trying until the last row has a tv_host view.
        waitUntil { card = lastCard(fan, host); card?.findViewById<TextView>(R.id.tv_host) != null }
        // The expected text is the host's nick followed directly by the im_fans_leads string, with
        // no space between them.
        assertEquals("User1...${card!!.context.getString(R.string.im_fans_leads)}", card!!.findViewById<TextView>(R.id.tv_host).text.toString())
    }

    @Test
    fun aFriendLockCardOpensItsInvitationAndAgreeingKeepsTheAnswer() {
        logInSeededUser("5571002") // Jack: the seed's lock from Ivy (1009) reaches him at login
        // By the time this user is logged in, the chat of uid 1010 with uid 1009 already ends with
        // the lock card.
        val card = lastCard(1010, 1009)
        assertEquals("Ivy invites you to a friend lock", card.findViewById<TextView>(R.id.tv_title).text.toString())
        // Clicking the card's constraint view must add BosomFriendLockDiaFragment. Its tvConfirm
        // is then clicked.
        card.findViewById<View>(R.id.constraint).performClick()
        val activity = card.context as AppCompatActivity
        waitUntil { activity.supportFragmentManager.fragments.any { it is BosomFriendLockDiaFragment } }
        activity.supportFragmentManager.fragments.filterIsInstance<BosomFriendLockDiaFragment>().single().binding.tvConfirm.performClick()
        // The answer is checked on the server: the test polls until getLockInfo for 9001 returns
        // status 1, and then until the Done toast shows.
        waitUntil { runBlocking { peachService.getLockInfo(9001) }.data?.status == 1 }
        waitUntil { ShadowToast.getTextOfLatestToast() == "Done" }
    }
}
