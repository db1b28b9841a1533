package com.sysaza.mobile.ui.room.gift

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sysaza.base.CommonApplication
import com.sysaza.base.core.auth.AuthCoreImplKt
import com.sysaza.base.core.auth.waitUntil
import com.sysaza.base.core.gift.GiftReceiveInfo
import com.sysaza.base.core.peachService
import com.sysaza.mobile.ui.room.main.enterRoomThroughApp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApplication::class)
class RoomSendGiftDialogTest {

    @Test
    fun theGiftLogListsTheGiftsSentInThisRoomOnly() {
        val vm = enterRoomThroughApp("5559203", 1003)
        runBlocking {
            // The same request the gift panel sends (GiftSendHelper.sendGiftByNet): 2 Stars to the owner.
            peachService.sendGiftV3(hashMapOf("giftId" to "2", "roomUid" to "1003", "giftNum" to "2",
                "roomType" to "3", "consumeType" to "1", "targetUid" to "1003", "type" to "1"))
            peachService.sendGiftV3(hashMapOf("giftId" to "1", "roomUid" to "1001", "giftNum" to "1",
                "roomType" to "3", "consumeType" to "1", "targetUid" to "1001", "type" to "1"))
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = RoomSendGiftDialog()
        dialog.showi(activity.supportFragmentManager, "1003")

        @Suppress("UNCHECKED_CAST")
        val adapter = { dialog.binding.recyclerView.adapter as BaseQuickAdapter<GiftReceiveInfo, *> }
        activity.supportFragmentManager.executePendingTransactions()
        // other tests of this JVM send gifts in this room too: only this sender's rows count
        val mine = { adapter().data.filter { it.sendUser?.uid == AuthCoreImplKt.getCurrentUid() } }
        waitUntil { mine().isNotEmpty() }
        val row = mine().single()
        assertEquals("Star", row.gift.giftName)
        assertEquals(2, row.giftNum)
        assertEquals("Carol", row.targetUsers[0].nick)
        vm.exitRoom(null)
        AuthCoreImplKt.logout()
    }
}
