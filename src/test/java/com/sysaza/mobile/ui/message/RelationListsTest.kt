/*
 * Opens each relation list activity on data set up through peachService against StandInServer, and
 * reads names back from the rendered rows. The last logInAs decides which account the requests and
 * the opened screen act as. texts lays a RecyclerView out at a fixed size and collects one
 * TextView id per row, so assertions see only bound rows. The paging tests swap a StandInServer
 * route handler to fail one page once, tap the footer to retry, and restore the handler in a
 * finally block so later tests get normal answers.
 */
package com.sysaza.mobile.ui.message

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.google.gson.JsonElement
import com.sysaza.base.CommonApplication
import com.sysaza.base.core.auth.forgetLastClicks
import com.sysaza.base.core.auth.imLogin
import com.sysaza.base.core.auth.waitUntil
import com.sysaza.base.core.peachService
import com.sysaza.base.utils.net.AppDeviceIdUtils
import com.sysaza.mobile.R
import com.sysaza.mobile.ui.message.adapter.FansViewAdapter
import com.sysaza.mobile.ui.me.vm.logInAs
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stub.server.StandInServer

/** The follow, fans, blacklist and feed-interaction lists open on the stand-in's data. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApplication::class)
class RelationListsTest {

    @Before
    fun setUp() {
        StandInServer.start()
        AppDeviceIdUtils.initialization(RuntimeEnvironment.getApplication())
    }

    private fun RecyclerView.texts(id: Int): List<String> {
        // A fixed 1080 by 1920 layout makes the list create its rows; rows without the id are
        // skipped by mapNotNull.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        return (0 until childCount).mapNotNull { getChildAt(it).findViewById<TextView?>(id)?.text?.toString() }
    }

    @Test
    fun followListShowsWhomIFollow() {
        val b = logInAs("5734002")
        logInAs("5734001")
        // fansLike with type 1 makes the current account follow likedUid, as the follow list below
        // shows.
        runBlocking { peachService.fansLike(hashMapOf("type" to "1", "likedUid" to b.toString())) }
        val list = Robolectric.buildActivity(AttentionListActivity::class.java).setup().get().binding.listView
        waitUntil { list.texts(R.id.tv_nick) == listOf("User$b") }
    }

    @Test
    fun interactionListShowsTheCommentOnMyPost() {
        logInAs("5734011")
        runBlocking { peachService.releaseDynamics(hashMapOf("content" to "my post")) }
        // The new post is found among the moments by its content, so its id can be commented on.
        val post = runBlocking { peachService.getMoments(hashMapOf()).data!!.first { it.content == "my post" } }
        val commenter = logInAs("5734012")
        runBlocking { peachService.reviewComments(post.id!!, "nice") }
        logInAs("5734011")
        val list = Robolectric.buildActivity(InteractionActivity::class.java).setup().get().binding.recyclerView
        waitUntil { list.texts(R.id.tv_nick) == listOf("User$commenter") }
        // tv_desc shows the content of the post that was commented on.
        assertEquals("my post", list.texts(R.id.tv_desc).single())
    }

    @Test
    fun fansListShowsWhoFollowsMe() {
        val a = logInAs("5828101")
        val fan = logInAs("5828102")
        runBlocking { peachService.fansLike(hashMapOf("type" to "1", "likedUid" to a.toString())) }
        logInAs("5828101")
        val list = Robolectric.buildActivity(FansActivity::class.java).setup().get().binding.recyclerView
        waitUntil { list.texts(R.id.tv_nick) == listOf("User$fan") }
    }

    @Test
    fun aFanIFollowBackShowsFollowingAndIsUnfollowedFromTheList() {
        val me = logInAs("5903001")
        val fan = logInAs("5903002")
        runBlocking { peachService.fansLike(hashMapOf("type" to "1", "likedUid" to me.toString())) }
        logInAs("5903001")
        imLogin(me)
        runBlocking { peachService.fansLike(hashMapOf("type" to "1", "likedUid" to fan.toString())) }
        val list = Robolectric.buildActivity(FansActivity::class.java).setup().get().binding.recyclerView
        // The two accounts now follow each other, so the fan's row reads Following.
        waitUntil { list.texts(R.id.btn_relation) == listOf("Following") }
        forgetLastClicks()
        list.getChildAt(0).findViewById<View>(R.id.btn_relation).performClick()
        waitUntil { list.texts(R.id.btn_relation) == listOf("Follow") }
        // The server must report the unfollow too, not only the button.
        assertFalse(runBlocking { peachService.isFollowed(fan.toString()).data!! })
    }

    @Test
    fun theFollowListBringsItsNextPageAtTheEnd() {
        // The phones run from 5903111 to 5903131: 59031 followed by 10 + n for n = 1 to 21.
        val followed = (1..21).map { logInAs("59031${10 + it}") }
        logInAs("5903100")
        followed.forEach { runBlocking { peachService.fansLike(hashMapOf("type" to "1", "likedUid" to it.toString())) } }
        val list = Robolectric.buildActivity(AttentionListActivity::class.java).setup().get().binding.listView
        waitUntil { list.adapter?.itemCount == 21 } // a page of 20 and the load-more row
        // Showing the load-more row at position 20 makes the list ask for the second page.
        list.scrollToPosition(20)
        // newest first: the first one followed comes last, on the second page
        waitUntil { list.texts(R.id.tv_nick).contains("User${followed.first()}") }
    }

    /** [count] new users who follow the user of [me], and [me] logged in again. */
    private fun fansOf(me: String, count: Int): List<Long> {
        val uid = logInAs(me)
        // The phones are me without its last two digits plus 10 + n: for 5911100 and 21 fans,
        // 5911111 to 5911131. Each fan follows right after its own login.
        val fans = (1..count).map { n ->
            logInAs("${me.dropLast(2)}${10 + n}").also { runBlocking { peachService.fansLike(hashMapOf("type" to "1", "likedUid" to uid.toString())) } }
        }
        logInAs(me)
        return fans
    }

    @Test
    fun aFansPageThatFailedComesOnRetry() {
        val fans = fansOf("5911100", 21)
        // route returns the handler it replaced. The handler that returns null is installed only
        // to get StandInServer's own handler and is replaced on the next line.
        val served = StandInServer.route("/fans/fanslist") { null }!!
        var failed = false
        StandInServer.route("/fans/fanslist") { call ->
            if (call.params["pageNo"] == "2" && !failed) { failed = true; throw StandInServer.ApiError(500, "busy") }
            served(call)
        }
        val screen = Robolectric.buildActivity(FansActivity::class.java).setup()
        try {
            val list = screen.get().binding.recyclerView
            val adapter = list.adapter as FansViewAdapter
            waitUntil { list.adapter?.itemCount == 21 }
            list.scrollToPosition(20)
            waitUntil { list.texts(R.id.tv_nick).isNotEmpty() && adapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.Fail }
            // After the retry all 21 fans must be listed in fans.reversed() order, so the failed
            // page was fetched once and nothing was lost.
            list.findViewHolderForAdapterPosition(20)!!.itemView.performClick() // "Load failed, tap to retry"
            // newest first: the first fan is the one on the second page
            waitUntil { adapter.data.map { it.uid } == fans.reversed() }
        } finally {
            StandInServer.route("/fans/fanslist", served)
            screen.pause().stop().destroy()
        }
    }

    @Test
    fun fansShowOnceAfterReturningToTheList() {
        // 41 fans fill two pages of 20 and leave one for a third.
        fansOf("5912100", 41)
        val screen = Robolectric.buildActivity(FansActivity::class.java).setup()
        val list = screen.get().binding.recyclerView
        val adapter = list.adapter as FansViewAdapter
        waitUntil { list.adapter?.itemCount == 21 }
        // Scrolling to the load-more row brings the second page, so data reaches 40.
        list.scrollToPosition(20)
        // the second page, full: the load-more row moves past the rows shown
        waitUntil { list.texts(R.id.tv_nick).isNotEmpty() && adapter.data.size == 40 }
        // The wait below for a size other than 40 shows the list reloaded after the round trip.
        screen.pause().stop().start().resume() // off to another screen and back
        waitUntil { adapter.data.size != 40 }
        // Comparing with distinct catches any fan that the reload added twice.
        assertEquals(adapter.data.map { it.uid }.distinct(), adapter.data.map { it.uid })
        screen.pause().stop().destroy()
    }

    @Test
    fun aBlacklistPageThatFailedIsTheOneAskedForOnRetry() {
        val blocked = (1..21).map { logInAs("59041${10 + it}") }
        logInAs("5904100")
        blocked.forEach { runBlocking { peachService.addBlacklist(hashMapOf("tgUid" to it.toString())) } }
        // the stand-in answers the second page with an error once
        var fails = 1
        lateinit var real: (StandInServer.Call) -> JsonElement?
        real = StandInServer.route("/user/blacklist/list") { if (it.params["pageNum"] == "2" && fails-- > 0) throw StandInServer.ApiError(500, "Busy") else real(it) }!!
        try {
            val screen = Robolectric.buildActivity(BlackFriendActivity::class.java).setup().get()
            val list = screen.binding.listView
            waitUntil { list.adapter?.itemCount == 21 }
            list.scrollToPosition(20)
            // This route pages with pageNum, where the fans route uses pageNo.
            waitUntil { list.texts(R.id.tv_nick_name).isNotEmpty() && screen.mAdapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.Fail }
            list.findViewHolderForAdapterPosition(20)!!.itemView.performClick() // the footer's retry
            waitUntil { screen.mAdapter.loadMoreModule.loadMoreStatus != LoadMoreStatus.Loading }
            // 21 rows: the 20 of page one and the single blocked user of page two, with no page
            // repeated or lost.
            assertEquals(21, screen.mAdapter.data.size)
            screen.finish()
        } finally {
            StandInServer.route("/user/blacklist/list", real)
        }
    }

    @Test
    fun blacklistShowsWhomIBlocked() {
        val blocked = logInAs("5828104")
        // The blocked account is created first; the blocker logs in last and so owns the
        // blacklist.
        logInAs("5828103")
        runBlocking { peachService.addBlacklist(hashMapOf("tgUid" to blocked.toString())) }
        val list = Robolectric.buildActivity(BlackFriendActivity::class.java).setup().get().binding.listView
        waitUntil { list.texts(R.id.tv_nick_name) == listOf("User$blocked") }
    }
}
