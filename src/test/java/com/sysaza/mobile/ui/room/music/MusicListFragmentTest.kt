/*
 * Shows MusicListFragment as a dialog over a FragmentActivity and works with the MusicItemFragment
 * pages in its child fragment manager. The first page is my song list and the second is the hot
 * list. One test takes a seat, starts the RTC engine, serves a song file and adds song "2" through
 * peachService. It then taps the row to play and the state icon to pause, checking
 * PlayerCoreImplKt. The other checks the size and singer text in the hot rows. Both lay the list
 * out at 320 by 400 by hand so that rows exist to read or tap.
 */
package com.sysaza.mobile.ui.room.music

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sysaza.base.CommonApplication
import com.sysaza.base.core.auth.AuthCoreImplKt
import com.sysaza.base.core.auth.waitUntil
import com.sysaza.base.core.manager.AvRoomDataManager
import com.sysaza.base.core.manager.RtcEngineManager
import com.sysaza.base.core.peachService
import com.sysaza.base.core.player.PlayerCoreImplKt
import com.sysaza.base.core.player.bean.MusicInfo
import com.sysaza.mobile.R
import com.sysaza.mobile.ui.room.main.enterRoomThroughApp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stub.server.StandInServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApplication::class)
class MusicListFragmentTest {

    @Test
    fun aSeatedMemberPlaysASongFromMyListAndPausesIt() {
        val vm = enterRoomThroughApp("5559206", 1003)
        val me = AuthCoreImplKt.getCurrentUid()
        // The user takes seat 3 and the test waits until the app reports being on mic.
        vm.operateUpMicro(3, me, false)
        waitUntil { AvRoomDataManager.get().isOnMic(me) }
        RtcEngineManager.get().initRtcEngine()
        // 4096 zero bytes are enough for the download to find a file; only the player state is
        // checked.
        File(StandInServer.filesDir, "music/night-bus.mp3").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(4096)) }
        // addSong is a suspend call, so it runs under runBlocking.
        runBlocking { peachService.addSong("2") }

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val panel = MusicListFragment.newInstance()
        panel.show(activity.supportFragmentManager, null)
        activity.supportFragmentManager.executePendingTransactions()
        // Idling the main looper runs the pending work that creates the child pages.
        shadowOf(Looper.getMainLooper()).idle()
        // The first MusicItemFragment holds my list.
        val myList = panel.childFragmentManager.fragments.filterIsInstance<MusicItemFragment>().first()
        val rows = myList.binding.recyclerView

        @Suppress("UNCHECKED_CAST")
        waitUntil { (rows.adapter as BaseQuickAdapter<MusicInfo, *>).data.map { it.title } == listOf("Night Bus") }
        rows.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 320, 400)
        // Tapping the first laid-out row starts the song, which is awaited as STATE_PLAY.
        rows.getChildAt(0).performClick()
        waitUntil { PlayerCoreImplKt.state == PlayerCoreImplKt.STATE_PLAY }
        assertEquals("Night Bus", PlayerCoreImplKt.currentMusic?.title)

        // The pause takes effect at once, as the assertion right after the tap checks without
        // waiting.
        panel.requireView().findViewById<View>(R.id.iv_music_state).performClick()
        assertEquals(PlayerCoreImplKt.STATE_PAUSE, PlayerCoreImplKt.state)
        // stop2 ends playback before the room is left.
        PlayerCoreImplKt.stop2()
        vm.exitRoom(null)
        AuthCoreImplKt.logout()
    }

    @Test
    fun theHotListShowsTheSizeOfEachSong() {
        // before any song's file is served, each row shows the size the server keeps for it
        listOf("morning-tea", "night-bus").forEach { File(StandInServer.filesDir, "music/$it.mp3").delete() }
        val vm = enterRoomThroughApp("5559207", 1003)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val panel = MusicListFragment.newInstance()
        panel.show(activity.supportFragmentManager, null)
        activity.supportFragmentManager.executePendingTransactions()
        shadowOf(Looper.getMainLooper()).idle()
        // Index 1 is the hot list.
        val hot = panel.childFragmentManager.fragments.filterIsInstance<MusicItemFragment>()[1]
        val rows = hot.binding.recyclerView
        // The wait is for more than two items, though only the first two rows are checked.
        waitUntil { (rows.adapter?.itemCount ?: 0) > 2 }
        rows.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 320, 400)
        // Each row reads as the size with two decimals and MB, three spaces, a dash, then the
        // singer.
        assertEquals(listOf("3.30MB   - Carol", "4.60MB   - Bob"), (0..1).map { rows.getChildAt(it).findViewById<TextView>(R.id.tvSongInfo).text.toString() })
        vm.exitRoom(null)
        AuthCoreImplKt.logout()
    }
}
