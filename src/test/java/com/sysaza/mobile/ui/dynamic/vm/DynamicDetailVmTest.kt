/*
 * Covers the post detail and the topic lists through DynamicDetailVm, BaseDynamicVm and
 * DynamicTopicVm. publish posts under a topic and returns the new post's id by taking the first
 * item of the feed's first page. The tests switch between accounts with logInThroughApp to comment
 * as a second user, and they compare the topic counts with the server's stored posts.
 */
package com.sysaza.mobile.ui.dynamic.vm

import com.sysaza.base.CommonApplication
import com.sysaza.base.core.auth.logInThroughApp
import com.sysaza.base.core.auth.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stub.server.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApplication::class)
class DynamicDetailVmTest {

    /**
     * Returns the first feed post's id, assuming the post just made leads the feed.
     */
    private fun publish(content: String, topicId: String): String {
        val post = DynamicPostVm()
        post.releaseDynamics(hashMapOf("content" to content, "topicId" to topicId))
        waitUntil { post.releaseDynamicsLiveData.value != null }
        val feed = BaseDynamicVm()
        feed.dynamicListRequest(1, 0)
        waitUntil { feed.dynamicListData.value != null }
        return feed.dynamicListData.value!!.getOrThrow().moments!!.first().id!!
    }

    @Test
    fun aSecondUsersCommentShowsInThePostDetail() {
        StandInServer.start()
        logInThroughApp("5559194")
        val id = publish("what do you think?", "2")
        // Switching accounts makes the comment come from a second user.
        logInThroughApp("5559195")
        val vm = DynamicDetailVm()
        vm.reviewComments(id, "looks good")
        waitUntil { vm.reviewCommentsData.value != null }
        // The view model delivers the server's confirmation text.
        assertEquals("Comment sent", vm.reviewCommentsData.value)

        // Back as the author to read the detail.
        logInThroughApp("5559194")
        vm.getMomentsComments(id)
        waitUntil { vm.commentListData.value != null }
        val detail = vm.commentListData.value!!.getOrThrow()
        assertEquals("what do you think?", detail.moments.content)
        // The post's only comment must be the one just sent.
        assertEquals(listOf("looks good"), detail.comment.map { it.newContent })
    }

    @Test
    fun aTopicListsOnlyItsOwnPosts() {
        StandInServer.start()
        logInThroughApp("5559196")
        val id = publish("morning all", "1")
        publish("a song for you", "2")
        val vm = BaseDynamicVm()
        vm.getTopicList(1, 1, 2) // the topic's New tab
        waitUntil { vm.listData.value != null }
        val posts = vm.listData.value!!.getOrThrow()
        // The newest post under topic 1 is the one published here. The post under topic 2 must not
        // appear.
        assertEquals(id, posts.first().id)
        assertEquals(setOf("1"), posts.map { it.topicId }.toSet())

        val topics = DynamicTopicVm()
        topics.getHotTopic(1)
        waitUntil { topics.hotTopicLiveData.value != null }
        val listed = topics.hotTopicLiveData.value!!.getOrThrow()
        // Only the two topics, in this order.
        assertEquals(listOf("Good morning", "Music share"), listed.map { it.title })
        // each with its posts' count, the published ones among them
        assertEquals(listed.map { t -> StandInServer.list("posts").count { it.get("topicId")?.asString == "${t.id}" } }, listed.map { it.examine })
        // Each count must be above zero, so every topic holds at least one post.
        assertTrue(listed.all { it.examine > 0 })
    }
}
