package com.sysaza.mobile.ui.dynamic.vm

import com.sysaza.base.CommonApplication
import com.sysaza.base.core.auth.logInThroughApp
import com.sysaza.base.core.auth.waitUntil
import com.sysaza.base.core.find.ZoneInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stub.server.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApplication::class)
class BaseDynamicVmTest {

    /** Logs in [phone], publishes a post with [content] and returns the feed's first page. */
    private fun publishAndList(phone: String, content: String): List<ZoneInfo> {
        StandInServer.start()
        logInThroughApp(phone)
        val post = DynamicPostVm()
        // Publishes the post under topic 1.
        post.releaseDynamics(hashMapOf("content" to content, "topicId" to "1"))
        waitUntil { post.releaseDynamicsLiveData.value != null }
        // A new view model reads the feed, so the tests never reuse the posting one.
        return feed()
    }

    private fun feed(): List<ZoneInfo> {
        val vm = BaseDynamicVm()
        vm.dynamicListRequest(1, 0)
        waitUntil { vm.dynamicListData.value != null }
        // getOrThrow turns a failed request into an exception, so a network error fails the test
        // here.
        return vm.dynamicListData.value!!.getOrThrow().moments!!
    }

    @Test
    fun aPublishedPostShowsAtTheTopOfTheFeed() {
        assertEquals("first post of the day", publishAndList("5559171", "first post of the day").first().content)
    }

    @Test
    fun praiseCountGoesUpByOne() {
        val post = publishAndList("5559172", "praise me").first()
        val vm = BaseDynamicVm()
        // Likes the post that publishAndList has just created.
        vm.praiseOrCancel(post.id!!, 0)
        // Waits for praiseData to become 0, the value the test treats as a successful like.
        waitUntil { vm.praiseData.value == 0 }
        // Reads the feed again. The likes must be one higher than before, for example 0 before and
        // 1 after.
        assertEquals(post.likes + 1, feed().first { it.id == post.id }.likes)
    }

    @Test
    fun aReportedPostIsKeptWithItsSender() {
        StandInServer.start()
        logInThroughApp("5572021")
        BaseDynamicVm().reportDynamic(1, 0, 9001, "Spam")
        val me = com.sysaza.base.core.auth.AuthCoreImplKt.getCurrentUid()
        // Checked in the server's own store: the sender's uid, the post id as a string and the
        // reason must all match one report.
        waitUntil { StandInServer.list("reports").any { it.get("from").asLong == me && it.get("momentsId").asString == "9001" && it.get("reason").asString == "Spam" } }
    }
}
