/*
 * Checks that SmallGiftView reacts only to RoomGiftEvent posts for the current room. For such a
 * post it adds one child view per target user at once, and the looper must then run for those
 * children to go away as their flights end.
 */
package com.sysaza.mobile.ui.room.main.widget.gift

import android.app.Activity
import android.os.Looper
import com.sysaza.base.CommonApplication
import com.sysaza.base.core.auth.AuthCoreImplKt
import com.sysaza.base.core.eventbus.RoomGiftEvent
import com.sysaza.base.core.gift.GiftInfo
import com.sysaza.base.core.gift.GiftReceiveInfo
import com.sysaza.base.core.manager.AvRoomDataManager
import com.sysaza.base.core.user.bean.UserInfo
import com.sysaza.mobile.ui.room.main.enterRoomThroughApp
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApplication::class)
class SmallGiftViewTest {

    /**
     * Builds a notice for the given room with an empty picture URL and two receivers, 1003 and
     * 1001, so a matching notice should add exactly two children.
     */
    private fun gift(roomUid: Long) = GiftReceiveInfo().apply {
        this.roomUid = roomUid
        gift = GiftInfo().apply { picUrl = "" }
        targetUsers = listOf(UserInfo().apply { uid = 1003 }, UserInfo().apply { uid = 1001 })
    }

    @Test
    fun aGiftSentInThisRoomFliesOnePictureToEachReceiverAndTheyGoWhenTheFlightEnds() {
        val vm = enterRoomThroughApp("5559208", 1003)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = SmallGiftView(activity).apply { small = true }
        activity.setContentView(view)

        EventBus.getDefault().post(RoomGiftEvent(5, gift(1001)))
        // The notice for room uid 1001 is expected to be ignored, so no child is added.
        assertEquals(0, view.childCount)
        EventBus.getDefault().post(RoomGiftEvent(5, gift(AvRoomDataManager.get().roomUid.toLong())))
        // The children appear as soon as the event is posted, before the looper is run.
        assertEquals(2, view.childCount)
        // Advancing the main looper by 5 s lets the flight animations finish, after which every
        // picture has been removed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(0, view.childCount)
        view.release()
        vm.exitRoom(null)
        AuthCoreImplKt.logout()
    }
}
