/*
 * Shows UserInfoDialog over a bare FragmentActivity for seeded users, each test under its own
 * logged-in account. Each test waits until the dialog's bound views fill from StandInServer. One
 * test checks the name and user id, then clicks ivDress1 and polls the server until it reports
 * 1003 as followed. The other checks that the gift-wall texts match "Level Lv<n>" and "Hot <n>"
 * and that one medal row is shown.
 */
package com.sysaza.mobile.ui.me.user.main

import androidx.fragment.app.FragmentActivity
import com.sysaza.base.CommonApplication
import com.sysaza.base.core.auth.logInThroughApp
import com.sysaza.base.core.auth.waitUntil
import com.sysaza.base.core.peachService
import kotlinx.coroutines.runBlocking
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
class UserInfoDialogTest {

    @Test
    fun theCardInARoomShowsTheUserAndFollowsThem() {
        StandInServer.start()
        logInThroughApp("5715104")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val card = UserInfoDialog.newInstance(1003L, UserInfoDialog.USER_INFO_DIA_ABNORMAL)
        card.show(activity.supportFragmentManager, "card")
        // card.view stays null until the show transaction runs, so it is checked before the
        // binding is read.
        waitUntil { card.view != null && card.binding.tvName.text.toString().startsWith("Carol") }
        assertTrue(card.binding.userinfoVideotime.text.contains("1003"))

        card.binding.ivDress1.performClick()
        // The follow request is asynchronous, so the server is polled. Each poll blocks in
        // runBlocking on a fresh isFollowed call.
        waitUntil { runBlocking { peachService.isFollowed("1003").data == true } }
    }

    @Test
    fun theCardShowsTheGiftWallLevelAndTheMedalsWorn() {
        StandInServer.start()
        logInThroughApp("5715105")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val card = UserInfoDialog.newInstance(1001L, UserInfoDialog.USER_INFO_DIA_ABNORMAL)
        card.show(activity.supportFragmentManager, "card")
        // An empty firstText means the gift-wall data hasn't been bound yet, so the format checks
        // below wait for it.
        waitUntil { card.view != null && card.binding.clAwardGift.firstText.text.isNotEmpty() }
        assertTrue(card.binding.clAwardGift.firstText.text.matches(Regex("Level Lv\\d+")))
        assertTrue(card.binding.clAwardGift.secondText.text.matches(Regex("Hot \\d+")))
        assertTrue(card.binding.userinforecyclerView2.isShown)
        assertEquals(1, card.binding.userinforecyclerView2.adapter!!.itemCount)
    }
}
