/*
 * Drives the profile editor in Robolectric against StandInServer. Each test starts the server,
 * logs in a fresh account by phone, builds UserModifyActivity and polls with waitUntil until the
 * bound views show what the server returned. Changes go in through the activity's own update
 * method, a view model call, or simulated taps and picker results. In the voice and background
 * tests the result is read from an activity built after the save, so the value must have been
 * loaded again rather than kept in the first screen's state.
 */
package com.sysaza.mobile.ui.me.user.modify

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.sysaza.base.CommonApplication
import com.sysaza.base.core.auth.forgetLastClicks
import com.sysaza.base.core.auth.logInThroughApp
import com.sysaza.base.core.auth.waitUntil
import com.sysaza.base.core.user.bean.UserInfo
import com.sysaza.mobile.ChatApplication
import com.sysaza.mobile.R
import com.sysaza.mobile.ui.me.vm.UserModifyVM
import com.sysaza.mobile.utils.ext.currentUid
import com.sysaza.mobile.view.dialogmanager.CommonPopupDiaFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stub.server.StandInServer
import java.io.File

/** The profile editor as a new user sees it: no interests yet, a birthday picked, a voice signature recorded on its ring and saved, a background picked. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApplication::class)
class UserModifyActivityTest {

    @Test
    fun aNewUsersBirthdayIsSavedAndShownWithItsStarSignOnTheNextLoad() {
        StandInServer.start()
        logInThroughApp("5828131")
        val screen = Robolectric.buildActivity(UserModifyActivity::class.java).setup().get()
        // The counter reaching (0/12) shows the first load has bound the screen before the
        // birthday is changed.
        waitUntil { screen.binding.extraText1.text.toString() == "(0/12)" }
        // Only uid and birthStr are set on the update. occupationText then shows the date and
        // signText the sign derived from it: 7 March lies in the Pisces range of 19 February to 20
        // March.
        screen.requestUpdateUserInfo(UserInfo().apply { uid = currentUid(); birthStr = "1995-03-07" })
        waitUntil { screen.binding.occupationText.text.toString() == "1995-03-07" }
        assertEquals("Pisces", screen.binding.signText.text.toString())
    }

    @Test
    fun aSavedVoiceSignatureShowsOnTheEditor() {
        StandInServer.start()
        logInThroughApp("5828132")
        var saved = false
        // observeForever lets the test watch timbreData without a lifecycle owner. saved turns
        // true only on a successful result, so a failed save leaves the wait below polling.
        UserModifyVM().apply { timbreData.observeForever { saved = it.isSuccess } }.saveUserTimbre("http://127.0.0.1/voice.aac", 8)
        waitUntil { saved }
        // The editor is built only after the save, so infoGroup turning visible shows the
        // signature was read back on load.
        val screen = Robolectric.buildActivity(UserModifyActivity::class.java).setup().get()
        waitUntil { screen.binding.infoGroup.visibility == View.VISIBLE }
    }

    /**
     * NATIVE graphics mode makes Canvas drawing produce real pixels, which the pixel check at the
     * end depends on.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(application = ChatApplication::class) // the recorder records into the app's Application
    fun theRingFillsWithTheSecondsRecordedAndShowsOnThePanel() {
        StandInServer.start()
        logInThroughApp("5830302")
        // Granting RECORD_AUDIO on the shadow application lets the recorder start without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        val screen = Robolectric.buildActivity(UserModifyActivity::class.java).setup().get()
        screen.binding.heightItem.performClick()
        // The dialog is looked up again on every call because the fragment is added after the tap,
        // not at once.
        val dialog = { screen.supportFragmentManager.fragments.filterIsInstance<TimbreDialogFragment>().firstOrNull() }
        waitUntil { dialog()?.view != null }
        val ring = dialog()!!.binding.progressView
        // Clears the remembered last click so the cover tap, which follows the item tap at once,
        // is not dropped as a repeat.
        forgetLastClicks()
        dialog()!!.binding.coverImage.performClick()
        // Progress counts seconds against a maximum of 60, so a value of at least 2 means
        // recording ran for two seconds.
        waitUntil { ring.progress >= 2f }
        assertEquals(60f, ring.maxProgress)
        // the arc starts at the top of the ring, on the white panel it sits on
        val picture = Bitmap.createBitmap(ring.width, ring.height, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        // Drawing happens on a white bitmap so that any arc pixel differs from the background.
        ring.draw(Canvas(picture))
        // Only the top eighth of the rows is scanned: for a ring 240 pixels high that is rows 0 to
        // 29, so a non-white pixel there shows the arc begins at the top.
        assertTrue((0 until ring.width).any { x -> (0 until ring.height / 8).any { y -> picture.getPixel(x, y) != Color.WHITE } })
    }

    @Test
    fun aPickedBackgroundIsKeptAndShownOnTheNextLoad() {
        StandInServer.start()
        logInThroughApp("5571004")
        val screen = Robolectric.buildActivity(UserModifyActivity::class.java).setup().get()
        waitUntil { screen.binding.extraText1.text.toString() == "(0/12)" }
        screen.binding.bgImage.performClick()
        // The menu root is cast to ViewGroup so its items can be walked; null until the fragment
        // has a view.
        val menu = { screen.supportFragmentManager.fragments.filterIsInstance<CommonPopupDiaFragment>().firstOrNull()?.view as? ViewGroup }
        waitUntil { menu() != null }
        // Collects every TextView under v depth first; any other view that is not a group adds
        // nothing.
        fun texts(v: View): List<TextView> = (v as? TextView)?.let { listOf(it) } ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } }.orEmpty()
        // The menu item is picked by its string resource text, not by its position.
        texts(menu()!!).first { it.text == screen.getString(R.string.lang_416) }.performClick()
        // The picker is started for a result. The test answers it with the file Uri of an 8 by 8
        // PNG written to the cache directory, as a gallery pick would.
        waitUntil { shadowOf(screen).peekNextStartedActivityForResult() != null }
        val picture = File(screen.cacheDir, "bg.png").apply { outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) } }
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        // bioText going GONE is the sign the picked background was applied.
        waitUntil { screen.binding.bioText.visibility == View.GONE }

        // This second activity has only what it loads, so bioText staying GONE shows the
        // background was kept.
        val again = Robolectric.buildActivity(UserModifyActivity::class.java).setup().get()
        waitUntil { again.binding.extraText1.text.toString() == "(0/12)" }
        assertEquals(View.GONE, again.binding.bioText.visibility)
    }
}
