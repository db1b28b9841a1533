package com.sysaza.mobile.ui.dynamic

import android.app.Activity
import android.widget.TextView
import com.sysaza.base.core.auth.logInThroughApp
import com.sysaza.base.core.auth.waitUntil
import com.sysaza.mobile.R
import com.sysaza.mobile.ui.dynamic.vm.DynamicPostVm
import com.sysaza.mobile.ui.me.laidOutRow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class DynamicDetailActivityTest {

    /** Opens the post's detail the way the feed does. */
    private fun detail(id: String): DynamicDetailActivity {
        val feed = Robolectric.buildActivity(Activity::class.java).setup().get()
        DynamicDetailActivity.start(feed, id)
        return Robolectric.buildActivity(DynamicDetailActivity::class.java, shadowOf(feed).nextStartedActivity).setup().get()
    }

    private fun DynamicDetailActivity.comments(): List<String> {
        val list = binding.recyclerView.apply { laidOutRow(0) }
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.tv_comment)?.text?.toString()?.trimEnd('\u200B') }
    }

    @Test
    fun anotherUsersCommentAndPraiseShowInTheAuthorsDetail() {
        StandInServer.start()
        logInThroughApp("5566111")
        val post = DynamicPostVm()
        post.releaseDynamics(hashMapOf("content" to "what do you say?"))
        waitUntil { post.releaseDynamicsLiveData.value != null }
        val id = (post.releaseDynamicsLiveData.value!!.getOrThrow() as Map<*, *>)["id"] as String

        logInThroughApp("5566112")
        val other = detail(id)
        waitUntil { other.binding.tvLike.text.toString() == "0" }
        other.binding.tvLike.performClick()
        waitUntil { other.binding.tvLike.text.toString() == "1" }
        other.binding.editText.setText("looks good")
        other.binding.tvSend.performClick()
        waitUntil { other.comments() == listOf("looks good") }

        logInThroughApp("5566111")
        val mine = detail(id)
        waitUntil { mine.comments() == listOf("looks good") }
        assertEquals("1", mine.binding.tvLike.text.toString())
    }
}
