/*
 * Exercises quick-reply editing from the settings list. QuickReplyEditActivity is opened from
 * QuickReplySettingActivity, and the test tries to save an empty text and then an edited one. It
 * then checks the list after the settings screen resumes. The edit activity is built from the
 * intent that the settings screen started, read back through the Robolectric shadow.
 */
package com.sysaza.mobile.ui.room.main.input

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sysaza.base.CommonApplication
import com.sysaza.base.core.auth.AuthCoreImplKt
import com.sysaza.base.core.auth.logInThroughApp
import com.sysaza.base.core.auth.waitUntil
import com.sysaza.base.core.room.QuickReplyInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stub.server.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApplication::class)
class QuickReplyEditActivityTest {

    @Suppress("UNCHECKED_CAST")
    private fun RecyclerView.replies() = (adapter as BaseQuickAdapter<QuickReplyInfo.QuickReplyBean, *>).data.map { it.text }

    @Test
    fun anEditedQuickReplyIsSavedAndListedAndAnEmptyOneIsNotSent() {
        StandInServer.start()
        logInThroughApp("5559209")
        val settings = Robolectric.buildActivity(QuickReplySettingActivity::class.java).setup()
        val list = settings.get().binding.recyclerView
        // Both the data and the laid-out children must reach 3 before editing, so the seeded
        // replies have been loaded and bound.
        waitUntil { list.replies().size == 3 && list.childCount == 3 }
        // start only records an intent carrying the reply's current text and key; the next line
        // builds the activity from that intent.
        QuickReplyEditActivity.start(settings.get(), "Nice song!", "3")
        val edit = Robolectric.buildActivity(QuickReplyEditActivity::class.java, shadowOf(settings.get()).nextStartedActivity).setup().get()
        val text = edit.binding.editText
        val save = edit.binding.toolBar.ivRight

        text.setText("")
        save.performClick()
        // Saving an empty text must leave the editor open.
        assertEquals(false, edit.isFinishing)
        text.setText("Great song!")
        save.performClick()
        waitUntil { edit.isFinishing }
        // The test relies on pause and resume to refresh the settings list. The edited reply then
        // replaces the old one in third place and is not added as a fourth.
        settings.pause().resume()
        waitUntil { list.replies() == listOf("Hello everyone!", "Welcome to the room", "Great song!") }
        AuthCoreImplKt.logout()
    }
}
