package com.sysaza.mobile.ui.dynamic.fragment

import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.sysaza.base.core.auth.logInThroughApp
import com.sysaza.base.core.auth.waitUntil
import com.sysaza.base.core.find.HotTopicInfo
import com.sysaza.mobile.ui.dynamic.adapter.DynamicItemAdapter
import com.sysaza.mobile.ui.me.laidOutRow
import com.sysaza.mobile.ui.me.vm.UserInfoDiaVm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stub.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class PeachDynamicFragmentTest {

    private fun show(fragment: Fragment) {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val container = FrameLayout(host).apply { id = View.generateViewId() }
        host.setContentView(container)
        // commitNow attaches the fragment before the function returns, so the binding exists at
        // once.
        host.supportFragmentManager.beginTransaction().add(container.id, fragment).commitNow()
    }

    private val PeachDynamicItemFragment.posts get() = (binding.list.adapter as DynamicItemAdapter).data

    @Test
    fun theFeedsTabsListAllHotAndFollowedPostsUnderTheHotTopics() {
        StandInServer.start()
        logInThroughApp("5825301")
        // following Bob, as his card's follow button does
        val follow = UserInfoDiaVm().praise(1002).apply { observeForever {} }
        // observeForever gives the LiveData an observer, so it delivers its result without a
        // lifecycle owner.
        waitUntil { follow.value != null }
        val feed = PeachDynamicFragment.newInstance()
        show(feed)

        val tabs = { feed.childFragmentManager.fragments.filterIsInstance<PeachDynamicItemFragment>() }
        // Waits until all three tabs exist, have views and hold posts, before reading them in
        // order.
        waitUntil { tabs().size == 3 && tabs().all { it.view != null && it.posts.isNotEmpty() } }
        val (all, hot, followed) = tabs().map { it.posts }
        // The first tab must be newest first by createTime. The second is ordered by likes plus
        // comments, descending: a post with 3 likes and 2 comments (5) comes before one with 4 and
        // 0 (4).
        assertEquals(all.sortedByDescending { it.createTime }.map { it.id }, all.map { it.id })
        assertEquals(hot.sortedByDescending { it.likes + it.comments }.map { it.id }, hot.map { it.id })
        // Different orders show that the two tabs are not the same query.
        assertNotEquals(all.map { it.id }, hot.map { it.id })
        // The third tab holds only posts by 1002, the user followed above.
        assertEquals(setOf("1002"), followed.map { it.uid }.toSet())

        @Suppress("UNCHECKED_CAST")
        val topics = { (feed.binding.recyclerView.adapter as BaseQuickAdapter<HotTopicInfo, *>).data }
        waitUntil { topics().map { it.title }.toSet() == setOf("Good morning", "Music share") }
        // Topics ordered by examine, highest first.
        assertEquals(topics().sortedByDescending { it.examine }, topics())
    }

    @Test
    fun aTopicListsEachOfItsPostsOnceThoughItsNextPageIsAsked() {
        StandInServer.start()
        logInThroughApp("5825302")
        // the Hot tab of "Good morning", as the topic's screen makes it
        val topic = PeachDynamicItemFragment.newInstance(3, 1, 1)
        show(topic)
        waitUntil { topic.posts.isNotEmpty() }
        val adapter = topic.binding.list.adapter as DynamicItemAdapter
        topic.binding.list.laidOutRow(0) // shows the load-more row, which asks for page 2
        // End means the load-more module was told that no further page exists.
        waitUntil { adapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.End }
        // The seeded posts 9002 and 9001 must both appear, in that order.
        assertEquals(listOf("9002", "9001"), topic.posts.map { it.id }.filter { it == "9001" || it == "9002" })
        // The list equals its distinct() only if no id appears twice after page 2 was merged in.
        assertEquals(topic.posts.map { it.id }.distinct(), topic.posts.map { it.id })
    }
}
