package com.sysaza.mobile.ui.guild

import android.content.Intent
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sysaza.base.CommonApplication
import com.sysaza.base.core.auth.logInThroughApp
import com.sysaza.base.core.auth.waitUntil
import com.sysaza.mobile.R
import com.sysaza.mobile.ui.guild.adapter.GuildNoticeAdapter
import com.sysaza.mobile.ui.guild.vm.GuildGroupVm
import com.sysaza.mobile.ui.me.laidOutRow
import com.sysaza.mobile.ui.me.vm.awaitValue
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
class GuildNoticeActivityTest {

    @Test
    fun anApplicationToTheGuildShowsInItsNoticeListAndOnceHandledInTheRoomsRecords() {
        StandInServer.start()
        logInThroughApp("5520001")
        val vm = GuildGroupVm()
        vm.joinIn(hashMapOf("roomId" to "5002", "laborUnionId" to "77", "type" to "1"))
        // awaitValue blocks until the LiveData delivers, and the request must have succeeded.
        assertTrue(awaitValue(vm.guildJoinData).isSuccess)

        // A different account reviews the application.
        logInThroughApp("5520002")
        val intent = Intent(RuntimeEnvironment.getApplication(), GuildNoticeActivity::class.java).putExtra("guildGroupId", 77)
        val screen = Robolectric.buildActivity(GuildNoticeActivity::class.java, intent).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.notice_list)

        // Waits until the first row is laid out and has its info text.
        waitUntil { list.laidOutRow(0)?.findViewById<TextView>(R.id.tv_notice_info) != null }
        val text = list.laidOutRow(0)!!.findViewById<TextView>(R.id.tv_notice_info).text as Spanned
        // The message goes into the assertion, so a mismatch shows the whole text.
        assertTrue(text.toString(), text.contains("applies to join room Carol sings"))
        // the verb is highlighted, and the count is of the applications listed, less each one handled
        val verb = text.getSpans(0, text.length, ForegroundColorSpan::class.java).single()
        assertEquals("join", text.substring(text.getSpanStart(verb), text.getSpanEnd(verb)))
        // The header count is compared with the size of the adapter's list.
        val pending = (list.adapter as GuildNoticeAdapter).data.size
        val count = screen.findViewById<TextView>(R.id.notice_text)
        assertEquals("Applications to review: $pending", count.text.toString())

        // Approving the request makes the row swap its agree button for a status label, as the
        // next two checks expect.
        list.laidOutRow(0)!!.findViewById<TextView>(R.id.tv_notice_agree).performClick()
        waitUntil { list.laidOutRow(0)!!.findViewById<TextView>(R.id.tv_status_change).isShown }
        assertFalse(list.laidOutRow(0)!!.findViewById<TextView>(R.id.tv_notice_agree).isShown)
        // The count drops by exactly one, for example from 3 to 2.
        assertEquals("Applications to review: ${pending - 1}", count.text.toString())

        // the room's records show who handled the request
        val me = com.sysaza.base.core.auth.AuthCoreImplKt.getCurrentUid()
        // Starts the records screen for guild 77 and room 5002. The intent is taken from the
        // shadow, as with the other screens.
        GuildMsgRecordActivity.start(screen, 77, 5002)
        val records = Robolectric.buildActivity(GuildMsgRecordActivity::class.java, org.robolectric.Shadows.shadowOf(screen).nextStartedActivity).setup().get()
        val rows = records.binding.recordList
        // The first record must start with the approver's display text, built from the current
        // uid.
        waitUntil { rows.laidOutRow(0)?.findViewById<TextView>(R.id.tv_notice_info)?.text?.startsWith("User$me(ID:$me)") == true }
    }
}
