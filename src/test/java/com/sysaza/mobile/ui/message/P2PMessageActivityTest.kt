/*
 * Runs the P2P chat screen against StandInServer and the IM client. Accounts are created with
 * logInAs; chatAs signs the IM side in as one of them and opens P2PMessageActivity on the peer,
 * and send types a text and taps send. Results are read from the IM message store through query
 * and from the screen through shown, so a message must be both stored and rendered. The main
 * looper is idled after IM calls so their callbacks run.
 */
package com.sysaza.mobile.ui.message

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.netease.nim.uikit.NimUIKit
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.auth.AuthService
import com.netease.nimlib.sdk.auth.LoginInfo
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.sysaza.base.CommonApplication
import com.sysaza.base.core.auth.waitUntil
import com.sysaza.base.core.peachService
import com.sysaza.base.utils.net.AppDeviceIdUtils
import com.sysaza.mobile.nim.NimInitUtils
import com.sysaza.mobile.ui.me.vm.logInAs
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stub.server.StandInServer
import java.io.File

/** The P2P chat screen against the stand-in server (send checks) and the IM stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApplication::class)
class P2PMessageActivityTest {

    @Before
    fun setUp() {
        StandInServer.start()
        AppDeviceIdUtils.initialization(RuntimeEnvironment.getApplication())
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun chatAs(me: Long, peer: Long): P2PMessageActivity {
        NIMClient.getService(AuthService::class.java).login(LoginInfo(me.toString(), "token"))
        NimUIKit.setAccount(me.toString())
        // Idling delivers the login callback before the activity is built.
        idle()
        return Robolectric.buildActivity(P2PMessageActivity::class.java, Intent().putExtra("account", peer.toString())).setup().get()
    }

    private fun send(activity: P2PMessageActivity, text: String) {
        activity.findViewById<EditText>(com.netease.nim.uikit.R.id.editTextMessage).setText(text)
        activity.findViewById<View>(com.netease.nim.uikit.R.id.buttonSendMessage).performClick()
    }

    /**
     * Turns an InvocationFuture into a value: the callback stores the result and idle() delivers
     * it. If the callback has not run by then the result is null, which callers treat as empty
     * through orEmpty.
     */
    private fun <T> query(call: (MsgService) -> com.netease.nimlib.sdk.InvocationFuture<T>): T? {
        var result: T? = null
        call(NIMClient.getService(MsgService::class.java)).setCallback(object : RequestCallbackWrapper<T>() {
            override fun onResult(code: Int, r: T?, e: Throwable?) {
                result = r
            }
        })
        idle()
        return result
    }

    /** What the chat's list shows: each text, and "picture" for each image. */
    private fun shown(chat: P2PMessageActivity): List<String> {
        val list = chat.findViewById<RecyclerView>(com.netease.nim.uikit.R.id.messageListView)
        // Measuring and laying out at 1080 by 1920 makes the RecyclerView create its rows. A row
        // with neither a text body nor a thumbnail is dropped by mapNotNull.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).mapNotNull {
            val item = list.getChildAt(it)
            item.findViewById<TextView?>(com.netease.nim.uikit.R.id.nim_message_item_text_body)?.text?.toString()
                ?: item.findViewById<View?>(com.netease.nim.uikit.R.id.message_item_thumb_thumbnail)?.let { "picture" }
        }
    }

    @Test
    fun aTextAndAPictureSentShowInBothChatsAndTopTheRecentContacts() {
        val b = logInAs("5732002")
        // a logs in last, so requests go out as a while b is the peer.
        val a = logInAs("5732001")
        NimInitUtils.registerP2PCustomization() // as the main screen does
        val chat = chatAs(a, b)
        // The expected title is User followed by b's uid.
        waitUntil { chat.binding.titleText.text.toString() == "User$b" } // the peer's nick, not their account id
        send(chat, "hello there")
        // The session is keyed by b's account string, and at most 10 messages are asked for.
        waitUntil { query<List<IMMessage>> { it.queryMessageList(b.toString(), SessionTypeEnum.P2P, 0, 10) }.orEmpty().isNotEmpty() }
        // the album action opens the picker; the picked file goes out as an image
        val photo = File(chat.cacheDir, "photo.png").apply { outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) } }
        // The first child of the actions layout is the album action, present after the
        // customization above.
        chat.findViewById<LinearLayout>(com.netease.nim.uikit.R.id.actionsLayout).getChildAt(0).performClick()
        waitUntil { shadowOf(chat).peekNextStartedActivityForResult() != null }
        shadowOf(chat).receiveResult(shadowOf(chat).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        // Two stored messages: the text and the image.
        waitUntil { query<List<IMMessage>> { it.queryMessageList(b.toString(), SessionTypeEnum.P2P, 0, 10) }.orEmpty().size == 2 }

        assertEquals(listOf("hello there", "picture"), shown(chat))
        // The newest recent contact is b, so the conversation moved to the top.
        assertEquals(b.toString(), query<List<RecentContact>> { it.queryRecentContacts() }!!.first().contactId)
        logInAs("5732002")
        // Switching to b and opening the chat with a must show the same two messages from the
        // other side.
        assertEquals(listOf("hello there", "picture"), shown(chatAs(b, a)))
    }

    @Test
    fun aUserOnThePeersBlacklistCannotWrite() {
        val a = logInAs("5732011")
        val b = logInAs("5732012")
        // b was logged in last, so a goes onto b's blacklist.
        runBlocking { peachService.addBlacklist(hashMapOf("tgUid" to a.toString())) }
        logInAs("5732011")
        val chat = chatAs(a, b)
        send(chat, "let me in")
        // The sleep and idle give a refused send time to settle before the store is checked empty.
        Thread.sleep(500)
        idle()
        assertTrue(query<List<IMMessage>> { it.queryMessageList(b.toString(), SessionTypeEnum.P2P, 0, 10) }.orEmpty().isEmpty())
    }
}
