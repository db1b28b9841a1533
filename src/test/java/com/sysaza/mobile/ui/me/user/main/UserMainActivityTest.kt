package com.sysaza.mobile.ui.me.user.main

import android.content.Intent
import com.sysaza.base.CommonApplication
import com.sysaza.base.core.auth.logInThroughApp
import com.sysaza.base.core.auth.waitUntil
import com.sysaza.base.core.peachService
import com.sysaza.mobile.ui.common.OKCancelDialog
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stub.server.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApplication::class)
class UserMainActivityTest {

    private fun following(uid: Long) = runBlocking { peachService.isFollowed(uid.toString()).data == true }

    @Test
    fun anotherUsersPageShowsThemAndFollowsThenUnfollowsAfterTheConfirmation() {
        StandInServer.start()
        logInThroughApp("5715103")
        val intent = Intent(RuntimeEnvironment.getApplication(), UserMainActivity::class.java)
            .putExtra(UserMainActivity.KEY_USER_ID, 1002L)
        val activity = Robolectric.buildActivity(UserMainActivity::class.java, intent).setup().get()
        waitUntil { activity.binding.nickText.text.toString() == "Bob" }
        assertEquals("ID : 1002", activity.binding.signText.text.toString())

        assertEquals("Bosom friends", activity.binding.viewPager.adapter!!.getPageTitle(1))
        activity.binding.chatButton.performClick()
        waitUntil { activity.binding.chatButton.isSelected }
        assertTrue(following(1002))
        assertEquals("Following", activity.binding.chatButton.text.toString())

        activity.binding.chatButton.performClick()
        val confirm = { activity.supportFragmentManager.fragments.filterIsInstance<OKCancelDialog>().firstOrNull() }
        waitUntil { confirm()?.view != null }
        confirm()!!.binding.secondText.performClick()
        waitUntil { !activity.binding.chatButton.isSelected }
        assertFalse(following(1002))
    }
}
