/*
 * Tests that GiftFullScreenView, which listens for RoomGiftEvent posts on the default EventBus,
 * plays full-screen SVGA effects one after another. Each test enters a room and copies an SVGA
 * file from the app's assets into StandInServer's files directory. It builds an effect
 * GiftReceiveInfo for the current room aimed at uid 1003 and hosts the view in a Robolectric
 * activity. It then advances the main looper in 50 ms steps, sleeping briefly so that real
 * download threads get wall-clock time. Cleanup runs in a fixed order: release the view, exit the
 * room, log out.
 */
package com.sysaza.mobile.ui.room.main.widget.gift

import android.app.Activity
import android.graphics.drawable.Drawable
import android.os.Looper
import com.opensource.svgaplayer.SVGAImageView
import com.sysaza.base.CommonApplication
import com.sysaza.base.core.auth.AuthCoreImplKt
import com.sysaza.base.core.eventbus.RoomGiftEvent
import com.sysaza.base.core.gift.GiftInfo
import com.sysaza.base.core.gift.GiftReceiveInfo
import com.sysaza.base.core.manager.AvRoomDataManager
import com.sysaza.base.core.user.bean.UserInfo
import com.sysaza.mobile.R
import com.sysaza.mobile.ui.room.main.enterRoomThroughApp
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stub.server.StandInServer
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApplication::class)
class GiftFullScreenViewTest {

    @Test
    fun aFullScreenEffectPlaysOnceAndThenTheNextOneInTheQueue() {
        val vm = enterRoomThroughApp("5568201", 1003)
        // The parent folders are created before writing, so the URL built from
        // StandInServer.start() serves real SVGA bytes.
        File(StandInServer.filesDir, "effect.svga").apply { parentFile!!.mkdirs() }.writeBytes(File("src/main/assets/timetravel.svga").readBytes())
        val effect = GiftReceiveInfo().apply {
            // The notice is tied to the room just entered.
            roomUid = AvRoomDataManager.get().roomUid.toLong()
            // The gift gets an effect URL pointing at the served file and is flagged as having an
            // effect.
            gift = GiftInfo().apply { vggUrl = StandInServer.start() + "/effect.svga"; isHasEffect = true }
            targetUsers = listOf(UserInfo().apply { uid = 1003 })
        }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = GiftFullScreenView(activity).also { activity.setContentView(it) }
        val svga = view.findViewById<SVGAImageView>(R.id.svga_image)
        // Each distinct Drawable seen on the SVGAImageView is collected, and the test reads two
        // distinct drawables as two separate plays; a HashSet keeps a drawable seen over many
        // steps from being counted twice.
        val plays = HashSet<Drawable>()
        // step samples the current drawable, then advances the looper's clock by 50 ms. idleFor
        // only moves the looper's clock, so the sleep lets background loading run. It stops when
        // the condition holds or after 200 rounds, which is 10 s of looper time (200 × 50 ms).
        fun step(until: () -> Boolean) {
            var steps = 0
            while (!until() && steps++ < 200) {
                svga.drawable?.let(plays::add)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                Thread.sleep(10)
            }
        }
        EventBus.getDefault().post(RoomGiftEvent(5, effect))
        // The second post waits until the first effect is animating, so the second arrives
        // mid-play and has to queue behind it.
        step { svga.isAnimating }
        EventBus.getDefault().post(RoomGiftEvent(5, effect))
        // This holds only once two distinct drawables have shown and nothing is animating, meaning
        // the queued effect played after the first and then stopped.
        step { plays.size == 2 && !svga.isAnimating }
        assertEquals(2, plays.size)
        assertFalse(svga.isAnimating)
        view.release()
        vm.exitRoom(null)
        AuthCoreImplKt.logout()
    }

    @Test
    fun aGiftNoticeWithoutAGiftDoesNotHoldUpTheEffectsAfterIt() {
        val vm = enterRoomThroughApp("5568211", 1003)
        File(StandInServer.filesDir, "effect.svga").apply { parentFile!!.mkdirs() }.writeBytes(File("src/main/assets/timetravel.svga").readBytes())
        val roomUid = AvRoomDataManager.get().roomUid.toLong()
        val effect = GiftReceiveInfo().apply {
            this.roomUid = roomUid
            gift = GiftInfo().apply { vggUrl = StandInServer.start() + "/effect.svga"; isHasEffect = true }
            targetUsers = listOf(UserInfo().apply { uid = 1003 })
        }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = GiftFullScreenView(activity).also { activity.setContentView(it) }
        val svga = view.findViewById<SVGAImageView>(R.id.svga_image)
        // A notice for this room with no gift set goes first. The effect posted right after it
        // must still start.
        EventBus.getDefault().post(RoomGiftEvent(5, GiftReceiveInfo().apply { this.roomUid = roomUid }))
        EventBus.getDefault().post(RoomGiftEvent(5, effect))
        var steps = 0
        // This repeats the stepping of the first test without sampling drawables, for at most 200
        // rounds of 50 ms.
        while (!svga.isAnimating && steps++ < 200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        assertTrue(svga.isAnimating)
        view.release()
        vm.exitRoom(null)
        AuthCoreImplKt.logout()
    }
}
