/*
 * Opens BadgeWallFragment for uid 1001 inside a bare FragmentActivity while 5715108 is logged in,
 * and checks it against the badges StandInServer holds for that user: two list items, an honour
 * count, one worn medal and a yellow banner caption. It then lays out the worn-medal list by hand,
 * clicks the first medal, and reads the description shown in the BadgeMedalFragment that the click
 * opens.
 */
package com.sysaza.mobile.ui.me.user.badge

import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import com.sysaza.base.CommonApplication
import com.sysaza.base.core.auth.logInThroughApp
import com.sysaza.base.core.auth.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stub.server.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApplication::class)
class BadgeWallFragmentTest {

    @Test
    fun anotherUsersBadgeWallListsTheirHonourWornAndMemoryMedals() {
        StandInServer.start()
        logInThroughApp("5715108")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val container = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(container)
        val wall = BadgeWallFragment.newInstance(1001L, false)
        // commitNow attaches the fragment synchronously, so its binding exists before the waits
        // below.
        activity.supportFragmentManager.beginTransaction().add(container.id, wall).commitNow()

        // Badge data loads asynchronously; two adapter items mark the load as done.
        waitUntil { wall.binding.recyclerView.adapter?.itemCount == 2 }
        assertTrue(wall.binding.header.honorTv.text.contains("1"))
        assertEquals(1, wall.binding.header.wearRv.adapter?.itemCount)
        assertTrue(wall.binding.header.wearGp.isVisible)
        // the honour medal's caption, in the wall's yellow on its dark ground
        val caption = { wall.binding.header.badgeBanner.findViewById<android.widget.TextView>(com.sysaza.mobile.R.id.item_banner_txt) }
        waitUntil { caption()?.text?.toString() == "Night owl" }
        assertEquals(activity.getColor(com.sysaza.mobile.R.color.color_fff9de43), caption()!!.currentTextColor)

        // a worn medal opens its detail: what it is for
        wall.binding.header.wearRv.run { measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY)); layout(0, 0, 1080, 300) }
        // Clears the remembered click times so this click is not dropped as a repeat.
        com.sysaza.base.core.auth.forgetLastClicks()
        wall.binding.header.wearRv.getChildAt(0).performClick()
        val detail = { activity.supportFragmentManager.fragments.filterIsInstance<BadgeMedalFragment>().firstOrNull()?.binding?.medalList }
        waitUntil { detail()?.adapter?.itemCount == 1 }
        // The detail list gets the same manual layout, at 1080×1920, before its first row is read.
        val row = detail()!!.run { measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)); layout(0, 0, 1080, 1920); getChildAt(0) }
        assertEquals("Sang 10 songs on the mic", row.findViewById<android.widget.TextView>(com.sysaza.mobile.R.id.content).text.toString())
    }
}
