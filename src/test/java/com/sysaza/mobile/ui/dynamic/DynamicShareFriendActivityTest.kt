/*
 * Checks the friend picker that is used when sharing a post. The user follows uid 1002 through
 * SearchVM. The picker's followed tab then lists that friend, and a tap finishes the picker with
 * the friend's uid in the result. The second test returns that result to the share dialog's host,
 * which sends the post, and waits for the success toast. It then logs 1002 into IM and opens the
 * chat with the sharer, expecting a row that shows the post's text. The class runs under
 * CommonApplication; the chat test switches to ChatApplication.
 */
package com.sysaza.mobile.ui.dynamic

import com.sysaza.base.CommonApplication
import android.content.Intent
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.sysaza.base.core.auth.AuthCoreImplKt
import com.sysaza.base.core.auth.imLogin
import com.sysaza.base.core.auth.logInThroughApp
import com.sysaza.mobile.ChatApplication
import com.sysaza.mobile.R
import com.sysaza.mobile.nim.NimInitUtils
import com.sysaza.mobile.ui.dynamic.dialog.DynamicShareDialog
import com.sysaza.mobile.ui.me.laidOutRow
import com.sysaza.mobile.ui.message.P2PMessageActivity
import org.robolectric.shadows.ShadowToast
import com.sysaza.base.core.auth.waitUntil
import android.os.Looper
import com.sysaza.mobile.ui.dynamic.adapter.DynamicSearchAdapter
import com.sysaza.mobile.ui.search.SearchVM
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import kotlinx.coroutines.runBlocking
import com.sysaza.base.core.peachService
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stub.server.StandInServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApplication::class)
class DynamicShareFriendActivityTest {

    @Test
    fun pickingAFollowedFriendHandsTheirUidBack() {
        StandInServer.start()
        logInThroughApp("5559191")
        // Following 1002 first gives the picker's followed list exactly one entry, as the wait
        // below expects.
        val follow = SearchVM()
        follow.roomAttention(1002)
        waitUntil { follow.attentionData.value != null }

        val activity = Robolectric.buildActivity(DynamicShareFriendActivity::class.java).setup().get()
        // textOne switches to the list of followed users, which loads asynchronously.
        activity.binding.textOne.performClick()
        val list = activity.binding.recyclerViewOne
        waitUntil { (list.adapter as DynamicSearchAdapter).data.size == 1 }
        // A short idle lets the list lay out its row, so that getChildAt(0) returns a view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        list.getChildAt(0).performClick()

        assertTrue(activity.isFinishing)
        // 0 is the fallback, so a missing extra fails the comparison with 1002.
        assertEquals(1002L, shadowOf(activity).resultIntent.getLongExtra(DynamicShareFriendActivity.CHOOSE_USER, 0))
    }

    @Test
    @Config(application = ChatApplication::class) // the app's Application registers the IM card parser
    fun aPostSentToAFriendArrivesInTheirChatAsItsCard() {
        StandInServer.start()
        logInThroughApp("5825601")
        // The sharer's uid, used below to open the receiving side of the chat.
        val me = AuthCoreImplKt.getCurrentUid()
        imLogin(me)
        val follow = SearchVM().apply { roomAttention(1002) }
        waitUntil { follow.attentionData.value != null }
        // Alice's seeded post (other tests' newer posts may push it off the feed's first page)
        val alices = runBlocking { peachService.getMoments(hashMapOf("queryUid" to "1001", "pageNum" to "1", "pageSize" to "50")) }.data!!.single { it.id == "9002" }

        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The dialog is shown in a bare host, so the friend picker's result comes back to that
        // host.
        val share = DynamicShareDialog.newInstance(alices).apply { show(host.supportFragmentManager) }
        shadowOf(Looper.getMainLooper()).idle()
        share.binding.textThree.performClick()
        // Started for a result by the host. The same intent is reused when the result is returned.
        val pick = shadowOf(host).nextStartedActivityForResult
        val friends = Robolectric.buildActivity(DynamicShareFriendActivity::class.java, pick.intent).setup().get()
        friends.binding.textOne.performClick()
        waitUntil { (friends.binding.recyclerViewOne.adapter as DynamicSearchAdapter).data.isNotEmpty() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // Clicks the first followed friend once the list has laid out.
        friends.binding.recyclerViewOne.getChildAt(0).performClick()
        // Returns the picker's result to the host. The success toast awaited next confirms that
        // the post was sent to the friend.
        shadowOf(host).receiveResult(pick.intent, shadowOf(friends).resultCode, shadowOf(friends).resultIntent)
        waitUntil { ShadowToast.getTextOfLatestToast() == host.getString(R.string.success_send) }

        // Bob's chat with the sharer shows the post's card
        imLogin(1002)
        NimInitUtils.registerP2PCustomization() // as the main screen does
        // Opens the one-to-one chat keyed by the sharer's uid, passed as a string account.
        val chat = Robolectric.buildActivity(P2PMessageActivity::class.java, Intent().putExtra("account", me.toString())).setup().get()
        val list = chat.findViewById<RecyclerView>(com.netease.nim.uikit.R.id.messageListView)!!
        // Rows without a tvContent view are skipped by the null-checked call. The test passes once
        // any laid-out row shows the post's text.
        waitUntil { list.laidOutRow(0) != null && (0 until list.childCount).any { list.getChildAt(it).findViewById<TextView>(R.id.tvContent)?.text == alices.content } }
    }
}
