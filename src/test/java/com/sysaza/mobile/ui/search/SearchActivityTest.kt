/*
 * Drives SearchActivity by typing into searchInput and advancing the main looper one second, the
 * time it waits after the text stops changing. Results are read back as mRoomName texts. One test
 * finds Erin by name with no enter view, then finds Carol by her room's title. Following Carol
 * shows her enter view, and tapping it starts AudioRoomActivity for room uid 1003. A blank query
 * then clears the list and hides the clear icon. The other test clears the field within that
 * second and expects no results to arrive.
 */
package com.sysaza.mobile.ui.search

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.sysaza.base.CommonApplication
import com.sysaza.base.core.auth.forgetLastClicks
import com.sysaza.base.core.auth.logInThroughApp
import com.sysaza.base.core.auth.waitUntil
import com.sysaza.mobile.R
import com.sysaza.mobile.ui.room.AudioRoomActivity
import com.sysaza.mobile.ui.room.startedIntent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stub.server.StandInServer
import stub.socket.RoomSocketStandIn
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApplication::class)
class SearchActivityTest {

    @Test
    fun typingFindsAUserWithoutARoomByNameAndAnotherByTheirRoomsTitleWhoseRoomIsEnteredAndAnEmptyQueryClearsTheList() {
        StandInServer.start()
        RoomSocketStandIn.start()
        logInThroughApp("5565001")
        val screen = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        val binding = screen.binding
        val list = binding.resultList
        // Collects the names of the laid-out rows, skipping any row without an mRoomName view.
        val names = { (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.mRoomName)?.text?.toString() } }
        // The first row's enter view; !! fails if the row has none.
        val enter = { list.getChildAt(0).findViewById<View>(R.id.mAudioView)!! }
        val search = { key: String ->
            binding.searchInput.setText(key)
            // the screen searches a second after the text stops changing
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }

        search("Erin")
        waitUntil { names() == listOf("Erin") }
        // Erin has no room, so her row hides the enter view.
        assertEquals(View.GONE, enter().visibility)
        search("sings")
        waitUntil { names() == listOf("Carol") }
        // once followed, Carol's row offers her room, which it enters
        list.getChildAt(0).findViewById<View>(R.id.flAttentionView)!!.performClick()
        waitUntil { enter().visibility == View.VISIBLE }
        // The enter tap comes right after the follow tap, so the recorded last clicks are
        // forgotten first so the tap is not dropped.
        forgetLastClicks()
        enter().performClick()
        // The started AudioRoomActivity intent must carry ROOM_UID 1003.
        assertEquals(1003L, startedIntent(AudioRoomActivity::class.java).getLongExtra("ROOM_UID", 0))

        binding.clearIcon.performClick()
        // A query of only spaces counts as empty, leaving no rows and hiding the clear icon.
        search("  ")
        assertEquals(View.GONE, binding.clearIcon.visibility)
        assertEquals(listOf<String>(), names())
        screen.finish()
    }

    @Test
    fun clearingTheFieldWithinASecondOfTypingLeavesTheListEmpty() {
        StandInServer.start()
        RoomSocketStandIn.start()
        logInThroughApp("5565002")
        val screen = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        val binding = screen.binding
        val list = binding.resultList
        val names = { (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.mRoomName)?.text?.toString() } }

        binding.searchInput.setText("Erin")
        // 500 ms is short of the one-second wait, so the Erin search should not have been sent
        // before the field is cleared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        binding.searchInput.setText("")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // no search for the cleared text answers in the next two seconds
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            assertEquals(listOf<String>(), names())
        }
        screen.finish()
    }
}
