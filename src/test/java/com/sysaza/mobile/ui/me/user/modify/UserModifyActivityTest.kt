package com.sysaza.mobile.ui.me.user.modify

import android.view.View
import com.sysaza.base.CommonApplication
import com.sysaza.base.core.auth.logInThroughApp
import com.sysaza.base.core.auth.waitUntil
import com.sysaza.base.core.user.bean.UserInfo
import com.sysaza.mobile.ui.me.vm.UserModifyVM
import com.sysaza.mobile.utils.ext.currentUid
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stub.server.StandInServer

/** The profile editor as a new user sees it: no interests yet, a birthday picked, a voice signature recorded. */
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
}
