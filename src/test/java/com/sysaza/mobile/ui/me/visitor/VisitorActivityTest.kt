/*
 * Checks that a profile visit made through the app is recorded and listed for the visited user.
 * Two accounts log in in turn, and the second opens the first's profile page. The first then logs
 * back in and opens VisitorActivity, whose VisitorFragment list is read through its adapter data
 * and its first row.
 */
package com.sysaza.mobile.ui.me.visitor

import android.content.Intent
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sysaza.base.CommonApplication
import com.sysaza.base.core.user.bean.VisitorList
import com.sysaza.base.core.auth.logInThroughApp
import com.sysaza.base.core.auth.waitUntil
import com.sysaza.mobile.R
import com.sysaza.mobile.ui.me.user.main.UserMainActivity
import com.sysaza.mobile.utils.ext.currentUid
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stub.server.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApplication::class)
class VisitorActivityTest {

    @Test
    fun whoOpenedMyProfileIsListedOnMyVisitorsPage() {
        StandInServer.start()
        logInThroughApp("5715111")
        // currentUid is read right after each login, so me and visitor hold the uids of the two
        // accounts.
        val me = currentUid()
        logInThroughApp("5715112")
        val visitor = currentUid()
        val profile = Intent(RuntimeEnvironment.getApplication(), UserMainActivity::class.java)
            .putExtra(UserMainActivity.KEY_USER_ID, me)
        val page = Robolectric.buildActivity(UserMainActivity::class.java, profile).setup().get()
        // Waiting for the nickname lets the profile finish loading before the account is switched
        // back.
        waitUntil { page.binding.nickText.text.isNotEmpty() }

        logInThroughApp("5715111")
        val visitors = Robolectric.buildActivity(VisitorActivity::class.java).setup().get()
        val list = { visitors.supportFragmentManager.fragments.filterIsInstance<VisitorFragment>().first().binding.recyclerView }
        // The uids are compared as a whole list, so the visitor must appear exactly once.
        @Suppress("UNCHECKED_CAST")
        waitUntil { (list().adapter as BaseQuickAdapter<VisitorList, *>).data.map { it.uid.toLong() } == listOf(visitor) }
        // A name starting with User shows the first row was bound with the visitor's default nick.
        waitUntil { list().getChildAt(0)?.findViewById<TextView>(R.id.tvName)?.text?.startsWith("User") == true }
        // the row's showing asks for the next page, which is empty: the visitor is not listed twice
        val adapter = list().adapter as BaseQuickAdapter<*, *>
        // A load-more status of End means the next page came back empty.
        waitUntil { adapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.End }
        assertEquals(1, adapter.data.size)
    }
}
