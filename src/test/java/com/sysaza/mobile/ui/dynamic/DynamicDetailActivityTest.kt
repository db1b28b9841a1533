package com.sysaza.mobile.ui.dynamic

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.core.view.children
import android.widget.TextView
import com.sysaza.base.core.auth.forgetLastClicks
import com.sysaza.base.core.auth.logInThroughApp
import com.sysaza.base.core.auth.waitUntil
import com.sysaza.mobile.R
import com.sysaza.mobile.ui.dynamic.adapter.ReplyAdapter
import com.sysaza.mobile.ui.dynamic.vm.DynamicPostVm
import com.sysaza.mobile.ui.me.laidOutRow
import com.sysaza.mobile.view.dialogmanager.CommonPopupDiaFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stub.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class DynamicDetailActivityTest {

    /** Opens the post's detail the way the feed does. */
    private fun detail(id: String): DynamicDetailActivity {
        // start only records the intent, so the detail is built from that captured intent and
        // receives the post id as the feed passes it.
        val feed = Robolectric.buildActivity(Activity::class.java).setup().get()
        DynamicDetailActivity.start(feed, id)
        return Robolectric.buildActivity(DynamicDetailActivity::class.java, shadowOf(feed).nextStartedActivity).setup().get()
    }

    private fun DynamicDetailActivity.comments(): List<String> {
        val list = binding.recyclerView.apply { laidOutRow(0) }
        // Rows without a tv_comment view yield null and are dropped by mapNotNull.
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.tv_comment)?.text?.toString()?.trimEnd('\u200B') }
    }

    @Test
    fun anotherUsersCommentAndPraiseShowInTheAuthorsDetail() {
        StandInServer.start()
        logInThroughApp("5566111")
        val post = DynamicPostVm()
        post.releaseDynamics(hashMapOf("content" to "what do you say?"))
        waitUntil { post.releaseDynamicsLiveData.value != null }
        // The release result holds a map whose id field is the new post's id as a string, and
        // getOrThrow fails the test if the release failed.
        val id = (post.releaseDynamicsLiveData.value!!.getOrThrow() as Map<*, *>)["id"] as String

        // Switching accounts before opening the detail makes the like and the comment come from a
        // user other than the author.
        logInThroughApp("5566112")
        val other = detail(id)
        // the layout's own text is already "0": the post is shown once its content is
        waitUntil { other.binding.contentText.text.toString().trimEnd('\u200B') == "what do you say?" && other.binding.tvLike.text.toString() == "0" }
        other.binding.tvLike.performClick()
        waitUntil { other.binding.tvLike.text.toString() == "1" }
        other.binding.editText.setText("looks good")
        other.binding.tvSend.performClick()
        // The list must hold exactly this one comment.
        waitUntil { other.comments() == listOf("looks good") }

        logInThroughApp("5566111")
        val mine = detail(id)
        // The author reopens the detail and must see the other user's comment and a like count of
        // 1.
        waitUntil { mine.comments() == listOf("looks good") }
        assertEquals("1", mine.binding.tvLike.text.toString())
    }

    /** The laid-out comment row whose text is [text]. */
    private fun DynamicDetailActivity.commentRow(text: String): View? {
        val list = binding.recyclerView.apply { laidOutRow(0) }
        // Returns the first laid-out row whose trimmed comment text equals text, or null when no
        // row matches.
        return (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.tv_comment)?.text?.toString()?.trimEnd('\u200B') == text }
    }

    @Test
    fun onASeededPostACommentGetsAReplyAndALikeShownInItsThreadAndItsAuthorDeletesIt() {
        StandInServer.start()
        logInThroughApp("5825401")
        // Post 9001 is one of the seeded posts.
        val post = detail("9001")
        waitUntil { post.binding.contentText.text.toString().trimEnd('\u200B') == "First post here" }
        post.binding.editText.setText("first!")
        // Clears the recorded clicks so the send tap is not dropped as a repeat.
        forgetLastClicks()
        post.binding.tvSend.performClick()
        waitUntil { post.commentRow("first!") != null }
        // below the comments, the post's topic: each line beside its picture, not over it
        val topic = post.binding.recyclerView.findViewById<TextView>(R.id.title_text_22)!!
        assertEquals("Good morning", topic.text.toString())
        assertTrue((topic.parent as View).findViewById<TextView>(R.id.text_first).text.toString().toInt() >= 2) // the seed's two posts in this topic, and any since
        val footer = topic.parent.parent as View
        // Layout checks: the topic title starts at or to the right of the avatar's right edge, and
        // title_text_17 at or to the right of cover_image_4's right edge, so the text does not
        // overlap the pictures.
        assertTrue(topic.left >= footer.findViewById<View>(R.id.avatar_image).right)
        assertTrue(footer.findViewById<View>(R.id.title_text_17).left >= footer.findViewById<View>(R.id.cover_image_4).right)

        forgetLastClicks()
        // Tapping tv_copy_comment on the row makes the next send a reply to this comment, as the
        // wait below shows.
        post.commentRow("first!")!!.findViewById<View>(R.id.tv_copy_comment).performClick()
        post.binding.editText.setText("and a reply")
        Thread.sleep(600) // the send button takes one tap in 500 ms
        post.binding.tvSend.performClick()
        // The reply appears in tv_reply_comment, ending with its text followed by a zero-width
        // space.
        waitUntil { post.commentRow("first!")?.findViewById<TextView>(R.id.tv_reply_comment)?.text?.endsWith("and a reply\u200B") == true }
        // Both counters on the row are tapped once, and each must read 1 after the server answers.
        post.commentRow("first!")!!.findViewById<View>(R.id.iv_dianzan).performClick()
        waitUntil { post.commentRow("first!")!!.findViewById<TextView>(R.id.iv_dianzan).text.toString() == "1" }
        post.commentRow("first!")!!.findViewById<View>(R.id.tv_reply_jiaoying).performClick()
        waitUntil { post.commentRow("first!")!!.findViewById<TextView>(R.id.tv_reply_jiaoying).text.toString() == "1" }

        forgetLastClicks()
        // Tapping cl_replay starts DynamicReplyActivity, and the thread is built from the intent
        // that the detail started.
        post.commentRow("first!")!!.findViewById<View>(R.id.cl_replay).performClick()
        val thread = Robolectric.buildActivity(DynamicReplyActivity::class.java, shadowOf(post).nextStartedActivity).setup().get()
        val rows = { (thread.binding.recyclerView.adapter as ReplyAdapter).data }
        // The thread lists the comment first and its reply second, with the comment's single like.
        waitUntil { rows().map { it.newContent } == listOf("first!", "and a reply") && rows()[0].likeNum == 1 }
        assertEquals(thread.getString(R.string.reply_count_title, 1), thread.binding.toolBar.title.toString()) // the comment and its one reply

        forgetLastClicks()
        // Deleting goes through a CommonPopupDiaFragment menu. The option whose text is str_delete
        // is clicked, and then the row must vanish and the comment count must read 0.
        post.commentRow("first!")!!.findViewById<View>(R.id.tv_del_comment).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val menu = post.supportFragmentManager.fragments.filterIsInstance<CommonPopupDiaFragment>().single()
        menu.binding.bodyLayout.children.filterIsInstance<TextView>().first { it.text == post.getString(R.string.str_delete) }.performClick()
        waitUntil { post.commentRow("first!") == null && post.binding.tvComment.text.toString() == "0" }

        // the author's block, confirmed: the toast tells that the author was added, then removed
        DynamicDetailBlackListConfirm(post, false, 1002).onConfirm()
        waitUntil { ShadowToast.getTextOfLatestToast() == "Added to blacklist" }
        DynamicDetailBlackListConfirm(post, true, 1002).onConfirm()
        waitUntil { ShadowToast.getTextOfLatestToast() == "Removed from blacklist" }
    }
}
