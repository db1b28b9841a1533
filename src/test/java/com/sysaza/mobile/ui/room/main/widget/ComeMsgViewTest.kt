/*
 * Tests ComeMsgView, the room's entrance banner view, with Robolectric's main looper advanced by
 * hand. Animations are placed in cacheSVGAEntityMap ahead of time as weak references keyed by URL,
 * so the view can play them without a download. Time is advanced with idleFor while the state of
 * the views is polled. The tests cover queued banners playing one after another, a welcome bubble
 * leaving the screen at its end, and a car whose animation cannot load not stopping the cars
 * queued after it.
 */
package com.sysaza.mobile.ui.room.main.widget

import android.app.Activity
import android.os.Looper
import android.text.StaticLayout
import android.view.View
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAVideoEntity
import com.sysaza.base.CommonApplication
import com.sysaza.base.core.auth.waitUntil
import com.sysaza.base.core.bean.RoomMemberComeInfo
import com.sysaza.mobile.R
import com.sysaza.mobile.utils.ext.cacheSVGAEntityMap
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.ref.WeakReference
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApplication::class)
class ComeMsgViewTest {

    @Test
    fun entranceBannersFromTheCachePlayInTurn() {
        val screen = Robolectric.buildActivity(Activity::class.java).setup()
        val view = ComeMsgView(screen.get())
        screen.get().setContentView(view)
        // The room already played this car banner, so it is in the shared cache.
        val url = "http://127.0.0.1/car_float.svga"
        val animation = SVGAVideoEntity(100.0, 100.0, 20, 100) // 5 s
        // The key is the same url the arrivals carry, so the view finds the animation in the
        // cache.
        cacheSVGAEntityMap[url] = WeakReference(animation)
        fun coming(nick: String) = RoomMemberComeInfo().apply { nickName = nick; carFloatVggUrl = url }
        // Two arrivals are queued back to back; the second banner may play only after the first.
        view.handleCome(coming("Ann"))
        view.handleCome(coming("Carol"))
        val banner = view.findViewById<SVGAImageView>(R.id.right_gift)
        // Each poll advances the main looper by 100 ms and then reads the "cometip" text layout
        // set on the banner's dynamic item. The test passes once that text names the second
        // arrival.
        waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); ((banner.drawable as? SVGADrawable)?.dynamicItem?.texts?.get("cometip") as? StaticLayout)?.text?.contains("Carol") == true }
        screen.close()
    }

    @Test
    fun aWelcomeBannerLeavesTheScreenAtItsEnd() {
        val screen = Robolectric.buildActivity(Activity::class.java).setup()
        val view = ComeMsgView(screen.get())
        screen.get().setContentView(view)
        // No car or float URL is set, so only the text bubble takes part.
        view.handleCome(RoomMemberComeInfo().apply { nickName = "Ann" })
        val banner = view.findViewById<View>(R.id.bubble_layout)
        // Advances the main looper by 5000 ms, so the bubble's timed show and leave steps have
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000))
        assertEquals(View.GONE, banner.visibility)
        // At the end the bubble is translated left by view_dimen_430 in pixels, within 1 px.
        assertEquals(-view.resources.getDimensionPixelOffset(R.dimen.view_dimen_430).toFloat(), banner.translationX, 1f)
        screen.close()
    }

    @Test
    fun aCarWhoseAnimationCannotBeLoadedLetsTheNextWaitingCarPlay() {
        val screen = Robolectric.buildActivity(Activity::class.java).setup()
        val view = ComeMsgView(screen.get())
        screen.get().setContentView(view)
        val first = SVGAVideoEntity(100.0, 100.0, 20, 20) // 1 s
        val last = SVGAVideoEntity(100.0, 100.0, 20, 20)
        cacheSVGAEntityMap["http://127.0.0.1/car_first.svga"] = WeakReference(first)
        cacheSVGAEntityMap["http://127.0.0.1/car_last.svga"] = WeakReference(last)
        fun car(url: String) = RoomMemberComeInfo().apply { carImgUrl = url }
        view.drawCarEffect(car("http://127.0.0.1/car_first.svga"))
        view.drawCarEffect(car("http://127.0.0.1:9/car_missing.svga")) // nothing answers there
        view.drawCarEffect(car("http://127.0.0.1/car_last.svga"))
        val cars = view.findViewById<SVGAImageView>(R.id.left_gift)
        // === requires the very entity cached for the third car, so the test passes only when the
        // failed second car has not blocked the queue.
        waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); (cars.drawable as? SVGADrawable)?.videoItem === last }
        screen.close()
    }
}
