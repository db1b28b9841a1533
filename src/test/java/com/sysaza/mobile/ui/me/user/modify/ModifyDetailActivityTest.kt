/*
 * Edits the nick (type 1) and the intro (type 2) through ModifyDetailActivity and reads the saved
 * user back from the server after each save. Blanks are removed from what is saved, so "New Nick"
 * becomes "NewNick". A nick of only a space leaves the old nick in place.
 */
package com.sysaza.mobile.ui.me.user.modify

import android.content.Intent
import android.widget.EditText
import com.sysaza.base.CommonApplication
import com.sysaza.base.core.auth.logInThroughApp
import com.sysaza.base.core.auth.waitUntil
import com.sysaza.base.core.peachService
import com.sysaza.base.core.user.bean.UserInfo
import com.sysaza.mobile.utils.ext.currentUid
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stub.server.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApplication::class)
class ModifyDetailActivityTest {

    /**
     * Reads the current user's record from the server, failing the test if data is null.
     */
    private fun onServer(): UserInfo = runBlocking { peachService.getUserInfoByQueryUid(currentUid().toString()).data!! }

    /** Opens the edit screen for [type], waits for the current value, types [text] and saves. */
    private fun edit(type: Int, text: String, field: (ModifyDetailActivity) -> EditText) {
        val intent = Intent(RuntimeEnvironment.getApplication(), ModifyDetailActivity::class.java)
            .putExtra(ModifyDetailActivity.DB_MODIFY_DETAIL_TYPE, type)
            .putExtra(ModifyDetailActivity.DB_MODIFY_DETAIL_TITLE, "Edit")
        val activity = Robolectric.buildActivity(ModifyDetailActivity::class.java, intent).setup().get()
        // Waits for the field's current value before typing. Type 2 skips the wait, since its
        // field may start empty and would otherwise never satisfy it.
        waitUntil { field(activity).text.isNotEmpty() || type == 2 }
        field(activity).setText(text)
        activity.binding.toolBar.tvRight.performClick()
        waitUntil { activity.isFinishing }
    }

    @Test
    fun nickAndIntroAreSavedOnTheStandInWithBlanksRemovedAndAnEmptyNickKeepsTheOldOne() {
        StandInServer.start()
        logInThroughApp("5715101")

        edit(1, "New Nick") { it.binding.nameEditText }
        assertEquals("NewNick", onServer().nick)
        edit(2, "Likes music") { it.binding.contactEditText }
        assertEquals("Likesmusic", onServer().userDesc)

        // A nick of a single space saves nothing new, so the earlier "NewNick" stays.
        edit(1, " ") { it.binding.nameEditText }
        assertEquals("NewNick", onServer().nick)
    }
}
