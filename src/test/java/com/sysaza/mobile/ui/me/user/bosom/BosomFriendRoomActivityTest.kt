/*
 * Runs a two-account invitation flow end to end under Robolectric. First a, logged in last, sends
 * a cottage invite to b through BosomFriendInviteDialogViewModel. The test then switches the app
 * and IM sessions to b and opens b's chat with a. It clicks the newest card's body and then the
 * tip dialog's action button, and launches the BosomFriendRoomActivity intent that the click
 * produced. Order matters because logInAs and imLogin decide who the current user is: a must be
 * current for the invite and b for the chat. The test then gives the cottage 28880 wish value on
 * StandInServer, switches it to theme 2 and relaunches the same intent to get the ocean theme.
 */
package com.sysaza.mobile.ui.me.user.bosom

import com.sysaza.base.core.auth.imLogin
import com.sysaza.base.core.auth.waitUntil
import android.content.Intent
import android.os.Looper
import android.view.Display
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.netease.nim.uikit.NimUIKit
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.auth.AuthService
import com.netease.nimlib.sdk.auth.LoginInfo
import com.netease.nimlib.sdk.msg.MsgService
import com.sysaza.base.CommonApplication
import com.sysaza.base.core.im.custom.bean.CustomAttachParser
import com.sysaza.base.core.im.custom.bean.nim.BosomFriendRoomAttachment
import com.sysaza.base.core.peachService
import com.sysaza.base.utils.net.AppDeviceIdUtils
import com.sysaza.mobile.R
import com.sysaza.mobile.nim.holder.MsgViewHolderBosomFriendRoom
import com.sysaza.mobile.ui.me.user.bosom.theme.BosomFriendDefaultThemeFragment
import com.sysaza.mobile.ui.me.user.bosom.theme.BosomFriendOceanThemeFragment
import com.sysaza.mobile.ui.me.vm.logInAs
import com.sysaza.mobile.ui.message.P2PMessageActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDisplayManager
import stub.server.StandInServer

/** A's invitation card in B's chat, accepted there, opens the cottage in the theme of its series. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApplication::class)
class BosomFriendRoomActivityTest {

    /**
     * Runs every task queued on the paused main looper, so posted layout passes finish before view
     * bounds are compared.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()



    @Test
    fun invitationCardAcceptedInTheChatOpensTheCottageInItsTheme() {
        // The server is started before any login, IM call or service request in the test reaches
        // it.
        StandInServer.start()
        // a device's display offers at least one mode; Robolectric's offers none until told
        ShadowDisplayManager.setSupportedModes(Display.DEFAULT_DISPLAY, Display.Mode(1, 1080, 1920, 60f))
        // Device-id setup runs against the Robolectric application before either account logs in.
        AppDeviceIdUtils.initialization(RuntimeEnvironment.getApplication())
        // The parser lets incoming custom attachments decode to BosomFriendRoomAttachment. The
        // view-holder mapping makes the chat list draw that attachment as the invitation card,
        // with tvTitle and constraint views.
        NIMClient.getService(MsgService::class.java).registerCustomAttachmentParser(CustomAttachParser())
        NimUIKit.registerMsgItemViewHolder(BosomFriendRoomAttachment::class.java, MsgViewHolderBosomFriendRoom::class.java)
        // Both accounts are logged in up front so both ids exist. a goes last, so a is the current
        // user when the invite is sent.
        val b = logInAs("5733002")
        val a = logInAs("5733001")
        imLogin(a)
        var sent = false
        // The callback only sets a flag, and waitUntil polls it, so the invite has been sent
        // before the test switches to b.
        BosomFriendInviteDialogViewModel().cottageInvite(b) { sent = true }
        waitUntil { sent }

        // Makes b the current app and IM user, so the chat below is seen from the receiver's side.
        logInAs("5733002")
        imLogin(b)
        // The "account" extra names the peer whose conversation opens, here a.
        val chat = Robolectric.buildActivity(P2PMessageActivity::class.java, Intent().putExtra("account", a.toString())).setup().get()
        val list = chat.findViewById<RecyclerView>(com.netease.nim.uikit.R.id.messageListView)
        // The list attaches child rows only after a measure and layout pass. Without this,
        // childCount stays 0 and the last child, the newest message and so a's invitation, can't
        // be read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val card = list.getChildAt(list.childCount - 1)
        assertTrue(card.findViewById<android.widget.TextView>(R.id.tvTitle).text.contains("invites you"))
        // Resets the remembered click state just before the card is clicked.
        com.sysaza.base.core.auth.forgetLastClicks()
        card.findViewById<View>(R.id.constraint).performClick()
        // The tip dialog appears asynchronously. Once it exists, .single() fails if more than one
        // is shown.
        waitUntil { chat.supportFragmentManager.fragments.any { it is BosomFriendTipDiaFragment } }
        val tip = chat.supportFragmentManager.fragments.filterIsInstance<BosomFriendTipDiaFragment>().single()
        tip.binding.actionButton.performClick()
        // nextStartedActivity removes the intent from the shadow's queue. The `opened ?:` keeps
        // the first intent found instead of pulling again on a later poll.
        var opened: Intent? = null
        waitUntil { opened = opened ?: shadowOf(chat).nextStartedActivity; opened != null }
        assertEquals(BosomFriendRoomActivity::class.java.name, opened!!.component?.className)

        // Falls back to 0 if the intent carries no cottage id, and then no cottage below would
        // match it.
        val cottageId = opened!!.getLongExtra(BosomFriendRoomActivity.DB_BOSOM_COTTAGE_UID, 0)
        // Robolectric only records started intents, so the room is built here from the captured
        // intent.
        val room = Robolectric.buildActivity(BosomFriendRoomActivity::class.java, opened).setup().get()
        // A fresh cottage, before any wish value is added, shows the default theme fragment.
        waitUntil { room.supportFragmentManager.findFragmentById(R.id.fragment_container) is BosomFriendDefaultThemeFragment }
        assertEquals("Our cottage", room.binding.name.text.toString())
        // laid out in place: the name beside the back button, the cottage under the friends, the buttons under it
        idle()
        // Checks three bounds: the name starts right of the back button, the theme container sits
        // below the friends' profile block, and the message button sits below the container.
        with(room.binding) {
            assertTrue(name.left > backBtn.right && fragmentContainer.top >= consMasterProfileContainer.bottom && message.top >= fragmentContainer.bottom)
        }

        // the ocean theme is theirs from 28880 wish value on
        StandInServer.list("cottages").first { it.get("id").asLong == cottageId }.addProperty("wishValue", 28880)
        runBlocking { peachService.changeTheme(cottageId, 2) }
        // A second room built from the same intent loads the cottage again and must now show
        // BosomFriendOceanThemeFragment.
        val again = Robolectric.buildActivity(BosomFriendRoomActivity::class.java, opened).setup().get()
        waitUntil { again.supportFragmentManager.findFragmentById(R.id.fragment_container) is BosomFriendOceanThemeFragment }
    }
}
