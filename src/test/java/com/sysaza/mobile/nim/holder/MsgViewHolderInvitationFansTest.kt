/*
 * Sends a ShareFansAttachment card through the IM SDK as one account. It then logs in as the
 * receiver and hosts MessageFragment on that P2P chat to check that the registered holder draws
 * the card's text. The parser and the holder mapping are registered first, so the stored message
 * decodes back into a ShareFansAttachment and is drawn by MsgViewHolderInvitationFans. No other
 * messages are sent, so the card is the list's only row.
 */
package com.sysaza.mobile.nim.holder

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.netease.nim.uikit.NimUIKit
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.auth.AuthService
import com.netease.nimlib.sdk.auth.LoginInfo
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.sysaza.base.core.im.custom.bean.CustomAttachParser
import com.sysaza.base.core.im.custom.bean.ShareFansAttachment
import com.sysaza.mobile.R
import com.sysaza.mobile.nim.MessageFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A custom card that travels through the IM stand-in is parsed back and drawn by its registered holder. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MsgViewHolderInvitationFansTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Logs the IM SDK in with a fixed token and tells NimUIKit which account is current. It then
     * drains the main looper so the login's posted work has run before the next step.
     */
    private fun login(account: String) {
        NIMClient.getService(AuthService::class.java).login(LoginInfo(account, "token"))
        NimUIKit.setAccount(account)
        idle()
    }

    @Test
    fun receivedInvitationShowsInItsCard() {
        NIMClient.getService(MsgService::class.java).registerCustomAttachmentParser(CustomAttachParser())
        NimUIKit.registerMsgItemViewHolder(ShareFansAttachment::class.java, MsgViewHolderInvitationFans::class.java)
        login("inv_a")
        // params holds the text that the holder must show in tv_share_fans_content.
        val card = ShareFansAttachment(20, 1).apply { params = "Come to my room!" }
        NIMClient.getService(MsgService::class.java)
            .sendMessage(MessageBuilder.createCustomMessage("inv_b", SessionTypeEnum.P2P, card), false)
        // Switching to inv_b after the send makes the chat opened below the receiver's view of the
        // card.
        login("inv_b")

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val container = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(container)
        // The fragment takes its peer from account and the session kind from type. Here the peer
        // is the sender, inv_a.
        val fragment = MessageFragment().apply {
            arguments = Bundle().apply {
                putString("account", "inv_a")
                putSerializable("type", SessionTypeEnum.P2P)
            }
        }
        activity.supportFragmentManager.beginTransaction().add(container.id, fragment).commitNow()
        idle()

        val list = fragment.requireView().findViewById<RecyclerView>(com.netease.nim.uikit.R.id.messageListView)!!
        // The list creates its rows only once it is measured and laid out at a fixed size. With a
        // single message, child 0 is the card.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val text = list.getChildAt(0)!!.findViewById<TextView>(R.id.tv_share_fans_content)!!
        assertEquals("Come to my room!", text.text.toString())
    }
}
