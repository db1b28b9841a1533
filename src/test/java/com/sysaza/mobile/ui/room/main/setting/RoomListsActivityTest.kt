/*
 * Tests the room's blacklist and admin screens on room 1001. Each test enters the room through
 * enterRoomThroughApp, acts through a method on the activity, and polls the adapter's nicknames
 * until the server's answer is shown. The owner logs in as a seeded user, and the admin test first
 * tries the same action as a user who is not the owner.
 */
package com.sysaza.mobile.ui.room.main.setting

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sysaza.base.CommonApplication
import com.sysaza.base.core.auth.AuthCoreImplKt
import com.sysaza.base.core.auth.waitUntil
import com.sysaza.base.core.bean.IMChatRoomMember
import com.sysaza.mobile.R
import com.sysaza.mobile.ui.common.OKCancelDialog
import com.sysaza.mobile.ui.room.main.enterRoomThroughApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApplication::class)
class RoomListsActivityTest {

    @Suppress("UNCHECKED_CAST")
    private fun RecyclerView.members() = (adapter as BaseQuickAdapter<IMChatRoomMember, *>).data.map { it.nick }

    @Test
    fun theOwnerBlacklistsAMemberAndRemovesThemAfterConfirming() {
        val vm = enterRoomThroughApp("5550001", 1001, seededUser = true)
        val activity = Robolectric.buildActivity(RoomBlackListActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.contacts_list)
        // Calls operateRoomBlackList for account "1002" on the activity; the list must then hold
        // only that member.
        activity.operateRoomBlackList("1002", true, false)
        waitUntil { list.members() == listOf("Bob") }

        // measure(0, 0) passes unspecified specs, and layout gives the list a 320 by 400 frame so
        // that row 0 exists to be clicked.
        list.measure(0, 0)
        list.layout(0, 0, 320, 400)
        list.getChildAt(0).findViewById<View>(R.id.remove_manager_img).performClick()
        // Idling the main looper runs the work the click posted, so the OKCancelDialog fragment is
        // added before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<OKCancelDialog>().single()
        // Clicking secondText confirms; the list must then become empty.
        dialog.binding.secondText.performClick()
        waitUntil { list.members().isEmpty() }
        vm.exitRoom(null)
        AuthCoreImplKt.logout()
    }

    @Test
    fun anAdminAddedByTheOwnerIsListedAndOnlyTheOwnerMayAddOne() {
        // The first login is a newly registered user, not the owner, so adding an admin must be
        // refused with the toast "Not allowed".
        val other = enterRoomThroughApp("5559201", 1001)
        val refused = Robolectric.buildActivity(RoomManagerActivity::class.java).setup().get()
        refused.operateAddOrRemoveManager(true, "1002")

        waitUntil { ShadowToast.getTextOfLatestToast() == "Not allowed" }
        other.exitRoom(null)
        // Logs out before entering again as the owner, since login and room state are held in
        // shared managers.
        AuthCoreImplKt.logout()

        val vm = enterRoomThroughApp("5550001", 1001, seededUser = true)
        val activity = Robolectric.buildActivity(RoomManagerActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.contacts_list)
        activity.operateAddOrRemoveManager(true, "1003")
        waitUntil { list.members() == listOf("Carol") }
        // Repeats the polled condition as an assertion, so a failure reports both lists.
        assertEquals(listOf("Carol"), list.members())
        vm.exitRoom(null)
        AuthCoreImplKt.logout()
    }
}
