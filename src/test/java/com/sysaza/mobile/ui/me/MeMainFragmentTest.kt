package com.sysaza.mobile.ui.me

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.sysaza.base.CommonApplication
import com.sysaza.base.core.auth.logInThroughApp
import com.sysaza.base.core.auth.waitUntil
import com.sysaza.mobile.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stub.server.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApplication::class)
class MeMainFragmentTest {

    @Test
    fun theMeTabShowsTheLoggedInUsersNickAndId() {
        StandInServer.start()
        logInThroughApp("5715107")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val container = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(container)
        val fragment = MeMainFragment.newInstance()
        activity.supportFragmentManager.beginTransaction().add(container.id, fragment).commitNow()

        val header = { fragment.binding.recyclerView.getChildAt(0) }
        waitUntil { header()?.findViewById<TextView>(R.id.tv_vip_nick)?.text?.startsWith("User") == true }
        waitUntil { header()!!.findViewById<TextView>(R.id.tv_user_erbanNo).text.isNotEmpty() }
    }
}
