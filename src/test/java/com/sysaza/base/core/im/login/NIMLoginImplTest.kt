/*
 * Sends P2P messages through the NIM SDK services between two accounts that log in one after the
 * other through NIMLoginImplKt. The receiver's observers are checked only after the receiver's own
 * login. sendAs logs the sender in, sends and logs out. Each login and each send is followed by
 * idling the main looper, so the callbacks queued there run before the next step.
 */
package com.sysaza.base.core.im.login

import android.os.Looper
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.sysaza.base.CommonApplication
import com.sysaza.base.core.im.custom.bean.PeachEmojiAttachment
import com.sysaza.base.core.DemoCache
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** P2P messages between two accounts logged in one after the other through the app's IM login, on the IM stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApplication::class)
class NIMLoginImplTest {

    /**
     * Runs everything queued on Robolectric's main looper; without this, posted callbacks would
     * not run before the asserts.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** A login cached by an earlier test would stand in for the accounts logged in here. */
    @Before
    fun forgetCachedLogin() = DemoCache.saveLoginInfo(null)

    /**
     * The token is built from the account name. Each send is bracketed by a login and a logout, so
     * the receiver's later login starts with no other session active.
     */
    private fun sendAs(from: String, message: IMMessage) {
        NIMLoginImplKt.login(from, "token_$from")
        idle()
        NIMClient.getService(MsgService::class.java).sendMessage(message, false)
        idle()
        NIMLoginImplKt.logout()
    }

    @Test
    fun textFromOneAccountReachesTheOthersObserverAndRecentContacts() {
        val received = mutableListOf<IMMessage>()
        val recent = mutableListOf<RecentContact>()
        NIMClient.getService(MsgServiceObserve::class.java).observeReceiveMessage({ received += it }, true)
        NIMClient.getService(MsgServiceObserve::class.java).observeRecentContact({ recent += it }, true)

        sendAs("p2p_a", MessageBuilder.createTextMessage("p2p_b", SessionTypeEnum.P2P, "hello"))
        // Drops the recent contacts reported during the sender's session, so only the receiver's
        // view is asserted below.
        recent.clear()
        NIMLoginImplKt.login("p2p_b", "token_b")
        idle()

        assertEquals(listOf("p2p_a" to "hello"), received.map { it.fromAccount to it.content })
        // Exactly one entry is expected: contact p2p_a with one unread message.
        assertEquals(listOf("p2p_a" to 1), recent.map { it.contactId to it.unreadCount })
    }

    @Test
    fun customCardArrivesAsTheAppsAttachmentThroughItsParser() {
        // init comes first so the received card is decoded through the app's parser, which the
        // cast at the end relies on.
        NIMLoginImplKt.init()
        val received = mutableListOf<IMMessage>()
        NIMClient.getService(MsgServiceObserve::class.java).observeReceiveMessage({ received += it }, true)
        val card = PeachEmojiAttachment(10001, 10001).apply { id = 7; name = "wave"; picUrl = "http://127.0.0.1/wave.gif" }

        sendAs("card_a", MessageBuilder.createCustomMessage("card_b", SessionTypeEnum.P2P, card))
        NIMLoginImplKt.login("card_b", "token_b")
        idle()

        // single() fails if no message arrived or if more than one did.
        val got = received.single().attachment as PeachEmojiAttachment
        assertEquals(listOf(7, "wave", "http://127.0.0.1/wave.gif"), listOf(got.id, got.name, got.picUrl))
    }
}
