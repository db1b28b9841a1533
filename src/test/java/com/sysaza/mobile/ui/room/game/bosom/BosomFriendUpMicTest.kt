/*
 * Feeds three bosom-friend mic announcements to a BosomFriendUpMic view hosted in a plain activity
 * and checks that they play in turn. The animation is served from the shared SVGA cache. The main
 * looper is stepped in 100 ms slices until the player's cometip text names the last friend.
 */
package com.sysaza.mobile.ui.room.game.bosom

import android.app.Activity
import android.os.Looper
import android.text.StaticLayout
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAVideoEntity
import com.sysaza.base.CommonApplication
import com.sysaza.base.core.auth.waitUntil
import com.sysaza.base.core.im.custom.bean.ArbitrarilyInfo
import com.sysaza.mobile.R
import com.sysaza.mobile.utils.ext.cacheSVGAEntityMap
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.ref.WeakReference
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApplication::class)
class BosomFriendUpMicTest {

    @Test
    fun eachBosomFriendComingOnMicIsAnnouncedInTurn() {
        val screen = Robolectric.buildActivity(Activity::class.java).setup()
        val view = BosomFriendUpMic(screen.get())
        screen.get().setContentView(view)
        // The room already played this animation, so it is in the shared cache.
        val url = "http://127.0.0.1/bosom_up_mic.svga"
        val animation = SVGAVideoEntity(100.0, 100.0, 20, 100) // 5 s
        // The cache holds only a weak reference, so the local animation keeps the entity reachable
        // for the whole test.
        cacheSVGAEntityMap[url] = WeakReference(animation)
        fun coming(nick: String, picture: String?) = ArbitrarilyInfo().apply { greatFriendNick = nick; micNick = "Bob"; micPicUrl = picture }
        // Ann has no picture URL, while Carol and Dave point at the cached animation.
        view.handle(coming("Ann", null))
        view.handle(coming("Carol", url))
        view.handle(coming("Dave", url))
        val player = view.findViewById<SVGAImageView>(R.id.svgaView)
        // Passing needs the queue to reach Dave, the last announcement handled.
        waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); ((player.drawable as? SVGADrawable)?.dynamicItem?.texts?.get("cometip") as? StaticLayout)?.text?.startsWith("Dave") == true }
        screen.close()
    }
}
