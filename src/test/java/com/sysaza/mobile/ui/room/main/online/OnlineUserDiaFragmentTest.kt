/*
 * Checks that OnlineUserDiaFragment lists the current user once that user has entered room 1003.
 */
package com.sysaza.mobile.ui.room.main.online

import androidx.fragment.app.FragmentActivity
import com.sysaza.base.CommonApplication
import com.sysaza.base.core.auth.AuthCoreImplKt
import com.sysaza.base.core.auth.waitUntil
import com.sysaza.base.core.manager.AvRoomDataManager
import com.sysaza.base.core.peachService
import kotlinx.coroutines.runBlocking
import com.sysaza.mobile.ui.room.main.enterRoomThroughApp
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApplication::class)
class OnlineUserDiaFragmentTest {

    @Test
    fun theOnlineListShowsWhoEnteredTheRoom() {
        val vm = enterRoomThroughApp("5559202", 1003)
        val me = AuthCoreImplKt.getCurrentUid()
        val roomId = AvRoomDataManager.get().roomInfo.roomId
        // inRoom reports the user as present. The next line polls page 1, size 20, of the room's
        // members until the server lists the user, so the dialog opens only once its data can
        // include them.
        vm.inRoom(1003)
        waitUntil { runBlocking { peachService.fetchRoomMembers(1, 20, roomId).data.orEmpty().any { it.account == me } } }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = OnlineUserDiaFragment.newInstance(false)
        dialog.show(activity.supportFragmentManager, null)
        // The dialog's adapter fills asynchronously, so its data is polled rather than read once.
        waitUntil { dialog.mOnlineUserAdapter.data.any { it.account == me } }
        vm.exitRoom(null)
        AuthCoreImplKt.logout()
    }
}
