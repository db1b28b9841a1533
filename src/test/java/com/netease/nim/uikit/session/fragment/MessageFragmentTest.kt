/*
 * Runs the real P2P MessageFragment inside a Robolectric FragmentActivity against the in-process
 * IM SDK. The test switches the logged-in account to play both ends of a chat. openChat attaches
 * the fragment with the peer's account and session type, shownTexts lays the list out so its rows
 * exist, and history reads the SDK's stored messages. Each test uses its own account pair, so
 * messages sent in other tests do not show up.
 */
package com.netease.nim.uikit.session.fragment

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.netease.nim.uikit.NimUIKit
import com.netease.nim.uikit.R
import com.netease.nim.uikit.session.panl.InputPanelListener
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.auth.AuthService
import com.netease.nimlib.sdk.auth.LoginInfo
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.sysaza.mobile.nim.MessageFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The P2P chat fragment against the IM stand-in: history, sending through the host's check, receiving. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MessageFragmentTest {

    /**
     * SDK and UI callbacks are posted to the paused main looper and run only when it is idled, so
     * every step that expects a result calls this.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun login(account: String) {
        NIMClient.getService(AuthService::class.java).login(LoginInfo(account, "token"))
        // The SDK login and the UIKit account are set together, and the looper is drained so the
        // switch is complete before the next step.
        NimUIKit.setAccount(account)
        idle()
    }

    private fun send(to: String, text: String) {
        NIMClient.getService(MsgService::class.java)
            .sendMessage(MessageBuilder.createTextMessage(to, SessionTypeEnum.P2P, text), false)
    }

    private fun openChat(peer: String, listener: InputPanelListener? = null): MessageFragment {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The transaction adds the fragment by container id, so the container needs a fresh id of
        // its own.
        val container = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(container)
        val fragment = MessageFragment()
        // The fragment reads the peer's account and the P2P session type from these arguments.
        fragment.arguments = Bundle().apply {
            putString("account", peer)
            putSerializable("type", SessionTypeEnum.P2P)
        }
        // Set before the fragment is added, so the listener is already in place when its views are
        // created.
        listener?.let { fragment.setInputPanelListener(it) }
        // commitNow adds the fragment synchronously, so requireView() works as soon as this
        // returns.
        activity.supportFragmentManager.beginTransaction().add(container.id, fragment).commitNow()
        idle()
        return fragment
    }

    private fun shownTexts(fragment: MessageFragment): List<String> {
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.messageListView)!!
        // A RecyclerView creates its rows only during layout, so the list is measured and laid out
        // at 1080x1920 here. Only rows that fit in that area are read, and rows without a text
        // body are skipped.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).mapNotNull {
            list.getChildAt(it)!!.findViewById<TextView?>(R.id.nim_message_item_text_body)?.text?.toString()
        }
    }

    private fun history(peer: String): List<IMMessage> {
        var result: List<IMMessage> = emptyList()
        NIMClient.getService(MsgService::class.java).queryMessageList(peer, SessionTypeEnum.P2P, 0, 50)
            .setCallback(object : com.netease.nimlib.sdk.RequestCallbackWrapper<List<IMMessage>>() {
                override fun onResult(code: Int, r: List<IMMessage>?, e: Throwable?) {
                    // This callback runs only once the looper is drained, which is why idle() must
                    // come before the return.
                    result = r.orEmpty()
                }
            })
        idle()
        return result
    }

    @Test
    fun peerSeesHistoryAndLiveMessages() {
        login("mf_a1")
        send("mf_b1", "hello b")
        login("mf_b1")
        // mf_a1 sent the text before mf_b1 opened the chat, so it can only come from stored
        // history.
        val fragment = openChat("mf_a1")
        assertEquals(listOf("hello b"), shownTexts(fragment))

        // a message that arrives while the chat is open shows at the end
        login("mf_a1")
        send("mf_b1", "second")
        // The fragment stays open across the account switches and must add the newly arrived text
        // at the end of the list.
        login("mf_b1")
        idle()
        assertEquals(listOf("hello b", "second"), shownTexts(fragment))
    }

    @Test
    fun textGoesOutOnlyWhenTheHostsCheckPasses() {
        login("mf_a2")
        var refuse = true
        val fragment = openChat("mf_b2", object : InputPanelListener {
            override fun onInputPanel(view: View, account: String) {}
            override fun onTxtOperation(view: View, account: String, content: String) {
                // the host answers through the UIKit's listener only when the peer accepts messages
                if (!refuse) NimUIKit.getCheckUserBlacklistListener()?.onTxtOperationResult(view, content)
            }
        })
        val input = fragment.requireView().findViewById<EditText>(R.id.editTextMessage)!!
        val sendButton = fragment.requireView().findViewById<View>(R.id.buttonSendMessage)!!

        input.setText("blocked")
        // The click goes to the host's check, which does not answer while refuse is true. Nothing
        // is sent and the text stays in the input, so the second click sends that same text.
        sendButton.performClick()
        idle()
        assertTrue(history("mf_b2").isEmpty())

        refuse = false
        sendButton.performClick()
        idle()
        assertEquals(listOf("blocked"), history("mf_b2").map { it.content })
        // The input is cleared only after a send that actually went out.
        assertEquals("", input.text.toString())
        assertEquals(listOf("blocked"), shownTexts(fragment))
    }

    @Test
    fun holdToTalkSendsAVoiceMessage() {
        login("mf_a4")
        val fragment = openChat("mf_b4")
        val talk = fragment.requireView().findViewById<View>(R.id.audioRecord)!!
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        // A press followed by a release at the same point 10 ms later counts as holding to talk,
        // and releasing sends the recording.
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 0f, 0f, 0))
        idle()
        assertEquals(listOf(MsgTypeEnum.audio), history("mf_b4").map { it.msgType })
    }

    @Test
    fun emojiPanelTypesAndDeletes() {
        login("mf_a3")
        val fragment = openChat("mf_b3")
        val view = fragment.requireView()
        view.findViewById<View>(R.id.emoji_button)!!.performClick()
        idle()
        val picker = view.findViewById<View>(R.id.emoticon_picker_view)!!
        assertEquals(View.VISIBLE, picker.visibility)
        // The emoji page could be held by either fragment manager, so both are searched, and
        // exactly one page is expected.
        val page = fragment.childFragmentManager.fragments + fragment.parentFragmentManager.fragments
        val emojiPage = page.filterIsInstance<com.netease.nim.uikit.session.emoji.peach.EmoticonDefaultView>().single()
        emojiPage.emojiListener.onItemClick(null, null, 0, 0)
        // Cells 0 and 1 type the page's first two emoji.
        emojiPage.emojiListener.onItemClick(null, null, 1, 1)
        val input = view.findViewById<EditText>(R.id.editTextMessage)!!
        assertEquals("😀😁", input.text.toString())
        // the last cell of a page is the delete key
        emojiPage.emojiListener.onItemClick(null, null, 27, 27)
        // Delete removes the whole last emoji, both UTF-16 units of its surrogate pair, not just
        // half of it.
        assertEquals("😀", input.text.toString())
    }
}
