/*
 * Opens InterestModifyActivity, waits for the first InterestTagFragment's tags to load, and picks
 * the first one. The test then checks the activity's chosen tags, the count in the title, and the
 * tag id the server stores after saving.
 */
package com.sysaza.mobile.ui.me.user.modify

import com.sysaza.base.CommonApplication
import com.sysaza.base.core.auth.logInThroughApp
import com.sysaza.base.core.auth.waitUntil
import com.sysaza.base.core.peachService
import com.sysaza.mobile.utils.ext.currentUid
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stub.server.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApplication::class)
class InterestModifyActivityTest {

    @Test
    fun aTagPickedOnTheFirstTabIsSavedAsMyInterest() {
        StandInServer.start()
        logInThroughApp("5715102")
        val activity = Robolectric.buildActivity(InterestModifyActivity::class.java).setup().get()
        val page = { activity.supportFragmentManager.fragments.filterIsInstance<InterestTagFragment>().firstOrNull() }
        // The tag list fills asynchronously. The ?: 0 covers the moment before the fragment or its
        // binding exists.
        waitUntil { (page()?.binding?.tagList?.childCount ?: 0) > 0 }

        page()!!.binding.tagList.getChildAt(0).performClick()
        assertEquals(listOf("Music"), activity.mTags.map { it.tagName })
        // Only the digits of the title are kept, so the wording around the count doesn't matter.
        // One picked tag gives "1".
        assertEquals("1", activity.binding.titleText.text.filter { it.isDigit() }.toString())
        // The right toolbar icon saves and closes. isFinishing marks the save as done before the
        // server is read.
        activity.binding.toolBar.ivRight.performClick()
        waitUntil { activity.isFinishing }

        val saved = runBlocking { peachService.getUserInfoByQueryUid(currentUid().toString()).data!! }
        // The picked "Music" tag is stored on the server under id 11.
        assertEquals(listOf(11), saved.userDescTagList.map { it.id })
    }
}
