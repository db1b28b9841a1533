/*
 * Adds song 1 to my list through MusicVM, waits for my list to come back with it, then plays it
 * with MusicPlayModel and stops it. MusicVM's LiveData values are set asynchronously, so each step
 * is awaited with waitUntil. Play is awaited, while stop is checked at once.
 */
package com.sysaza.mobile.ui.room.music

import com.sysaza.base.CommonApplication
import com.sysaza.base.core.auth.AuthCoreImplKt
import com.sysaza.base.core.auth.waitUntil
import com.sysaza.base.core.manager.RtcEngineManager
import com.sysaza.mobile.ui.room.main.enterRoomThroughApp
import com.sysaza.mobile.ui.room.music.vm.MusicVM
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stub.server.StandInServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApplication::class)
class MusicPlayModelTest {

    @Test
    fun aSongAddedToMyListDownloadsPlaysAndStops() {
        val vm = enterRoomThroughApp("5559205", 1003)
        // The room screen starts the voice engine when it joins the room's channel.
        RtcEngineManager.get().initRtcEngine()
        // The served file holds 2048 bytes counting up and wrapping at 256, so byte 300 is 44.
        File(StandInServer.filesDir, "music/morning-tea.mp3").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(2048) { it.toByte() }) }
        val music = MusicVM()
        music.add(1, 0)
        waitUntil { music.addMusicData.value != null }
        music.requestMyMusic(1)
        // myMusicData holds a Result, and getOrNull being non-null means the request succeeded.
        waitUntil { music.myMusicData.value?.getOrNull() != null }
        // single fails unless exactly one song came back.
        val song = music.myMusicData.value!!.getOrNull()!!.songList.single()
        assertEquals("Morning Tea", song.title)

        MusicPlayModel.play(song, 0)
        waitUntil { MusicPlayModel.state == MusicPlayModel.STATE_PLAY }
        assertEquals(song.id, MusicPlayModel.currentMusic?.id)
        // Stop takes effect at once: state is STATE_STOP and currentMusic is null right after.
        MusicPlayModel.stop()
        assertEquals(MusicPlayModel.STATE_STOP, MusicPlayModel.state)
        assertNull(MusicPlayModel.currentMusic)
        vm.exitRoom(null)
        AuthCoreImplKt.logout()
    }
}
