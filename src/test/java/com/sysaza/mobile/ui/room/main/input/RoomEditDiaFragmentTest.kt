/*
 * Checks that RoomEditDiaFragment, opened with preset text, sends that text to the room chat
 * without its surrounding spaces, clears the field, and sends the text only once.
 */
package com.sysaza.mobile.ui.room.main.input

import androidx.fragment.app.FragmentActivity
import com.sysaza.base.CommonApplication
import com.sysaza.base.core.auth.AuthCoreImplKt
import com.sysaza.base.core.auth.waitUntil
import com.sysaza.base.core.manager.IMNetEaseManager
import com.sysaza.mobile.ui.room.main.enterRoomThroughApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApplication::class)
class RoomEditDiaFragmentTest {

    @Test
    fun typedTextIsSentToTheRoomChatAndTheFieldEmpties() {
        val vm = enterRoomThroughApp("5559207", 1003)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The leading and trailing spaces are expected to be stripped, since the chat is searched
        // for the inner text exactly.
        val input = RoomEditDiaFragment.newInstance("  hello from the input  ")
        input.show(activity.supportFragmentManager, null)
        activity.supportFragmentManager.executePendingTransactions()

        // The test sends by clicking emojiButton.
        input.binding.emojiButton.performClick()
        waitUntil { IMNetEaseManager.get().messagesChat.any { it.content == "hello from the input" } }
        waitUntil { input.binding.messageInput.text.toString().isEmpty() }
        // Counting rather than any() catches a second send of the same text after the field has
        // cleared.
        assertEquals(1, IMNetEaseManager.get().messagesChat.count { it.content == "hello from the input" })
        vm.exitRoom(null)
        AuthCoreImplKt.logout()
    }
}
