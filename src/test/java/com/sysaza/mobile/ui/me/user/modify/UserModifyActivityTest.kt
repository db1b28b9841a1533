package com.sysaza.mobile.ui.me.user.modify

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.sysaza.base.CommonApplication
import com.sysaza.base.core.auth.logInThroughApp
import com.sysaza.base.core.auth.waitUntil
import com.sysaza.base.core.user.bean.UserInfo
import com.sysaza.mobile.R
import com.sysaza.mobile.ui.me.vm.UserModifyVM
import com.sysaza.mobile.utils.ext.currentUid
import com.sysaza.mobile.view.dialogmanager.CommonPopupDiaFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stub.server.StandInServer
import java.io.File

/** The profile editor as a new user sees it: no interests yet, a birthday picked, a voice signature recorded, a background picked. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApplication::class)
class UserModifyActivityTest {

    @Test
    fun aNewUsersBirthdayIsSavedAndShownOnTheNextLoad() {
        StandInServer.start()
        logInThroughApp("5828131")
        val screen = Robolectric.buildActivity(UserModifyActivity::class.java).setup().get()
        waitUntil { screen.binding.extraText1.text.toString() == "(0/12)" }
        screen.requestUpdateUserInfo(UserInfo().apply { uid = currentUid(); birthStr = "1995-03-07" })
        waitUntil { screen.binding.occupationText.text.toString() == "1995-03-07" }
    }

    @Test
    fun aSavedVoiceSignatureShowsOnTheEditor() {
        StandInServer.start()
        logInThroughApp("5828132")
        var saved = false
        UserModifyVM().apply { timbreData.observeForever { saved = it.isSuccess } }.saveUserTimbre("http://127.0.0.1/voice.aac", 8)
        waitUntil { saved }
        val screen = Robolectric.buildActivity(UserModifyActivity::class.java).setup().get()
        waitUntil { screen.binding.infoGroup.visibility == View.VISIBLE }
    }

    @Test
    fun aPickedBackgroundIsKeptAndShownOnTheNextLoad() {
        StandInServer.start()
        logInThroughApp("5571004")
        val screen = Robolectric.buildActivity(UserModifyActivity::class.java).setup().get()
        waitUntil { screen.binding.extraText1.text.toString() == "(0/12)" }
        screen.binding.bgImage.performClick()
        val menu = { screen.supportFragmentManager.fragments.filterIsInstance<CommonPopupDiaFragment>().firstOrNull()?.view as? ViewGroup }
        waitUntil { menu() != null }
        fun texts(v: View): List<TextView> = (v as? TextView)?.let { listOf(it) } ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } }.orEmpty()
        texts(menu()!!).first { it.text == screen.getString(R.string.lang_416) }.performClick()
        waitUntil { shadowOf(screen).peekNextStartedActivityForResult() != null }
        val picture = File(screen.cacheDir, "bg.png").apply { outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) } }
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        waitUntil { screen.binding.bioText.visibility == View.GONE }

        val again = Robolectric.buildActivity(UserModifyActivity::class.java).setup().get()
        waitUntil { again.binding.extraText1.text.toString() == "(0/12)" }
        assertEquals(View.GONE, again.binding.bioText.visibility)
    }
}
