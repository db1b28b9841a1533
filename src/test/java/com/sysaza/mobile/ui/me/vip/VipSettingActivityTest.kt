package com.sysaza.mobile.ui.me.vip

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sysaza.base.CommonApplication
import com.sysaza.base.core.auth.logInThroughApp
import com.sysaza.base.core.auth.waitUntil
import com.sysaza.base.core.peachService
import com.sysaza.mobile.R
import com.sysaza.mobile.ui.me.laidOutRow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stub.server.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApplication::class)
class VipSettingActivityTest {

    @Test
    fun turningAPrivilegeOffPersistsOnTheServer() {
        StandInServer.start()
        logInThroughApp("5518001")
        val screen = Robolectric.buildActivity(VipSettingActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.settingList)
        waitUntil { list.laidOutRow(0)?.findViewById<TextView>(R.id.btn_tv) != null }
        val toggle = list.laidOutRow(0)!!.findViewById<TextView>(R.id.btn_tv)
        assertTrue(toggle.isSelected)

        toggle.performClick()

        waitUntil { list.laidOutRow(0)?.findViewById<TextView>(R.id.btn_tv)?.isSelected == false }
        val saved = runBlocking { peachService.getVipSetting() }.data!!
        assertTrue(saved.first { it.privilegeId == 1 }.status == 0)
        assertFalse(saved.first { it.privilegeId == 2 }.status == 0)
    }
}
