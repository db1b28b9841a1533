/*
 * Drives PrivateChatListFragment under Robolectric against the NIM SDK. sendAs logs in as a sender
 * and sends a P2P text, and then the recipient logs in. showList attaches the fragment to a bare
 * FragmentActivity, and rows lays out its list so each row can be read through
 * ItemPrivateChatBinding. idle() drains the main looper after each login and after the fragment is
 * added, so the posted work has run before rows are read. The second test keeps one fragment
 * across a logout and a new login to check that the list follows the account now logged in.
 */
package com.sysaza.mobile.ui.message.fragment

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.netease.nim.uikit.recent.RecentContactsCallbackImpl
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.auth.AuthService
import com.netease.nimlib.sdk.auth.LoginInfo
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.sysaza.mobile.databinding.ItemPrivateChatBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** B's recent chats after A and C wrote to B: newest first, one unread each, a tap opens that chat. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PrivateChatListFragmentTest {

    /**
     * Runs every task queued on the main looper; under Robolectric's paused looper, login results
     * and list updates stay queued until this is called.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun sendAs(from: String, to: String, text: String) {
        NIMClient.getService(AuthService::class.java).login(LoginInfo(from, "token"))
        idle()
        NIMClient.getService(MsgService::class.java)
            .sendMessage(MessageBuilder.createTextMessage(to, SessionTypeEnum.P2P, text), false)
        // A 2 ms pause keeps two messages sent back to back from sharing a millisecond timestamp,
        // which the newest-first order in the first test depends on.
        Thread.sleep(2)
    }

    private fun showList(): PrivateChatListFragment {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val container = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(container)
        val fragment = PrivateChatListFragment()
        // commitNow attaches the fragment synchronously, so its view and binding exist when
        // showList returns.
        activity.supportFragmentManager.beginTransaction().add(container.id, fragment).commitNow()
        idle()
        return fragment
    }

    private fun rows(fragment: PrivateChatListFragment): List<ItemPrivateChatBinding> {
        val list = fragment.binding.contactsList
        // A RecyclerView creates its child rows only in layout, so the list is measured and laid
        // out by hand at 1080x1920; childCount then counts the rows that fit in that area.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { ItemPrivateChatBinding.bind(list.getChildAt(it)) }
    }

    @Test
    fun newestContactFirstWithUnreadCount() {
        // pc_c writes first and pc_a second, so pc_a's chat is the newer one and must come first
        // in B's list.
        sendAs("pc_c", "pc_b", "older")
        sendAs("pc_a", "pc_b", "hi b")
        NIMClient.getService(AuthService::class.java).login(LoginInfo("pc_b", "token"))
        idle()

        val fragment = showList()
        var opened: String? = null
        // The callback is set after the list is shown; a tap on a row reports its RecentContact,
        // and the test keeps only its contactId.
        fragment.callback = object : RecentContactsCallbackImpl() {
            override fun onItemClick(recent: RecentContact?) {
                opened = recent?.contactId
            }
        }
        val rows = rows(fragment)
        assertEquals(listOf("pc_a", "pc_c"), rows.map { it.nickNameText.text.toString() })
        assertEquals("hi b", rows[0].subtitleText.text.toString())
        // titleText holds the unread count: pc_a sent one message to pc_b, so the first row shows
        // "1".
        assertEquals("1", rows[0].titleText.text.toString())
        rows[0].root.performClick()
        assertEquals("pc_a", opened)
    }

    @Test
    fun theAccountLoggedInAfterALogoutSeesItsOwnChats() {
        // Neither chat involves pc_e; after the second sendAs the logged-in account is pc_f, so
        // the list first holds only pc_g.
        sendAs("pc_d", "pc_e", "hi e")
        sendAs("pc_f", "pc_g", "hi g")
        val fragment = showList()
        assertEquals(listOf("pc_g"), rows(fragment).map { it.nickNameText.text.toString() })

        NIMClient.getService(AuthService::class.java).logout()
        // No new fragment is made, so the same list must change to pc_e's chats, with pc_d's one
        // message unread.
        NIMClient.getService(AuthService::class.java).login(LoginInfo("pc_e", "token"))
        idle()
        val rows = rows(fragment)
        assertEquals(listOf("pc_d"), rows.map { it.nickNameText.text.toString() })
        assertEquals("1", rows[0].titleText.text.toString())
    }
}
