package com.sysaza.mobile.nim.holder

import com.sysaza.base.core.auth.imLogin
import com.sysaza.base.core.auth.waitUntil
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.netease.nim.uikit.NimUIKit
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.auth.AuthService
import com.netease.nimlib.sdk.auth.LoginInfo
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.sysaza.base.CommonApplication
import com.sysaza.base.core.im.custom.bean.BosomFriendAttachment
import com.sysaza.base.core.im.custom.bean.CustomAttachParser
import com.sysaza.base.utils.net.AppDeviceIdUtils
import com.sysaza.mobile.R
import com.sysaza.mobile.nim.MessageFragment
import com.sysaza.mobile.ui.me.user.bosom.BosomFriendInviteDialog
import com.sysaza.base.core.peachService
import kotlinx.coroutines.runBlocking
import com.sysaza.mobile.ui.me.vm.logInAs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stub.server.StandInServer

/** A bosom-friend gift sends its request card to the friend, who agrees through it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApplication::class)
class MsgViewHolderBosomFriendTest {

    /**
     * Drains the tasks queued on the paused main looper so that posted IM callbacks and UI work
     * run.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()



    @Test
    fun requestCardShowsAndAgreeingOffersTheCottageInvitation() {
        StandInServer.start()
        AppDeviceIdUtils.initialization(RuntimeEnvironment.getApplication())
        // Registers the parser that decodes custom attachments and maps BosomFriendAttachment to
        // MsgViewHolderBosomFriend. This lets the chat turn the stored card back into an
        // attachment and pick this holder for it.
        NIMClient.getService(MsgService::class.java).registerCustomAttachmentParser(CustomAttachParser())
        NimUIKit.registerMsgItemViewHolder(BosomFriendAttachment::class.java, MsgViewHolderBosomFriend::class.java)
        // Each logInAs returns the account's uid. The account logged in last, a, is the current
        // app session and is then logged into the IM as the sender.
        val b = logInAs("5735002")
        val a = logInAs("5735001")
        imLogin(a)
        // the gift panel's bosom-friend gift (the seed's Friendship ring, giftType 14), as the panel sends it
        runBlocking { peachService.sendGiftV3(hashMapOf("giftId" to "14", "giftNum" to "1", "targetUid" to b.toString(), "roomUid" to "0", "type" to "3", "consumeType" to "1")) }
        // The card reaches the IM asynchronously, so this polls a's history with b until it holds
        // a message.
        waitUntil { sentTo(b) }

        // Moving both the app session and the IM login to b opens the chat below from the
        // receiver's side, with a as the peer.
        logInAs("5735002")
        imLogin(b)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val container = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(container)
        val chat = MessageFragment().apply {
            // The fragment reads the peer from account and the session kind from type.
            arguments = Bundle().apply {
                putString("account", a.toString())
                putSerializable("type", SessionTypeEnum.P2P)
            }
        }
        activity.supportFragmentManager.beginTransaction().add(container.id, chat).commitNow()
        idle()
        val list = chat.requireView().findViewById<RecyclerView>(com.netease.nim.uikit.R.id.messageListView)
        // A RecyclerView creates its rows only after it is measured and laid out, so the list is
        // given a fixed 1080 by 1920 frame.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // The newest message sits in the last laid-out child, and that is the request card.
        val card = list.getChildAt(list.childCount - 1)
        assertEquals("User$a wants to be your bosom friend", card.findViewById<TextView>(R.id.tv_title).text.toString())
        // the title reads on its card: the first commit's grey on the white card, not grey on a mid tone
        val cardColor = (card.findViewById<View>(R.id.view_bosom).background as GradientDrawable).color!!.defaultColor
        // Each colour's relative luminance is raised by 0.05, and the larger value over the
        // smaller must exceed 2. For example, a white card gives 1.05, and a title of luminance
        // 0.30 gives 0.35, so the ratio is 1.05 / 0.35 = 3.0, which passes.
        val lights = listOf(cardColor, card.findViewById<TextView>(R.id.tv_title).currentTextColor).map { Color.luminance(it) + 0.05f }
        assertTrue(lights.max() / lights.min() > 2)

        // Tapping tv_see opens a dialog. The test waits until that dialog is showing before it
        // clicks its confirm_button.
        card.findViewById<View>(R.id.tv_see).performClick()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm_button).performClick()
        // Agreeing is complete once BosomFriendInviteDialog is among the activity's fragments. The
        // check is polled, since the dialog may appear after the click returns.
        waitUntil { activity.supportFragmentManager.fragments.any { it is BosomFriendInviteDialog } }
    }

    /** Whether the logged-in account's history with [peer] holds a message. */
    private fun sentTo(peer: Long): Boolean {
        // Queries at most 10 messages of the P2P session with peer, starting at 0. The callback
        // only sets the flag, and idle drains the main looper so that a callback posted there has
        // run before the flag is returned. A null or empty list leaves false.
        var sent = false
        NIMClient.getService(MsgService::class.java).queryMessageList(peer.toString(), SessionTypeEnum.P2P, 0, 10)
            .setCallback(object : com.netease.nimlib.sdk.RequestCallbackWrapper<List<com.netease.nimlib.sdk.msg.model.IMMessage>>() {
                override fun onResult(code: Int, r: List<com.netease.nimlib.sdk.msg.model.IMMessage>?, e: Throwable?) {
                    sent = !r.isNullOrEmpty()
                }
            })
        idle()
        return sent
    }
}
