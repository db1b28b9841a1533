/*
 * Checks that CeremonyView's settlement plays through its SVGAImageView and calls
 * settlementEndCallback exactly once. SVGAParser's shared parser is set up with the application
 * first. Once the animation is running, the main looper's clock is moved on five seconds so it can
 * end without real waiting.
 */
package com.sysaza.mobile.ui.room.game.timetravel

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.sysaza.base.CommonApplication
import com.sysaza.base.core.auth.waitUntil
import com.sysaza.mobile.R
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApplication::class)
class CeremonyViewTest {

    @Test
    fun theSettlementPlaysOnceAndThenHandsOverToTheResults() {
        SVGAParser.shareParser().init(RuntimeEnvironment.getApplication()) // as the app's start does
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val ceremony = CeremonyView(activity).also { activity.setContentView(it) }
        // Counting calls rather than setting a flag makes the check fail on a missing call and on
        // a repeated one.
        var ended = 0
        ceremony.settlementEndCallback = { ended++ }
        ceremony.startSettlement()
        val svga = ceremony.findViewById<SVGAImageView>(R.id.svgaImageView)
        // Parsing finishes before playback starts, so the clock is only advanced once the view is
        // animating.
        waitUntil { svga.isAnimating }
        // Five seconds of looper time, enough for the settlement to end and for any second
        // callback to show up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(1, ended)
    }
}
