package com.sysaza.mobile.ui.dynamic

import com.sysaza.base.CommonApplication
import com.sysaza.base.core.auth.logInThroughApp
import com.sysaza.base.core.auth.waitUntil
import android.os.Looper
import com.sysaza.mobile.ui.dynamic.adapter.DynamicSearchAdapter
import com.sysaza.mobile.ui.search.SearchVM
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stub.server.StandInServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApplication::class)
class DynamicShareFriendActivityTest {

    @Test
    fun pickingAFollowedFriendHandsTheirUidBack() {
        StandInServer.start()
        logInThroughApp("5559191")
        val follow = SearchVM()
        follow.roomAttention(1002)
        waitUntil { follow.attentionData.value != null }

        val activity = Robolectric.buildActivity(DynamicShareFriendActivity::class.java).setup().get()
        activity.binding.textOne.performClick()
        val list = activity.binding.recyclerViewOne
        waitUntil { (list.adapter as DynamicSearchAdapter).data.size == 1 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        list.getChildAt(0).performClick()

        assertTrue(activity.isFinishing)
        assertEquals(1002L, shadowOf(activity).resultIntent.getLongExtra(DynamicShareFriendActivity.CHOOSE_USER, 0))
    }
}
