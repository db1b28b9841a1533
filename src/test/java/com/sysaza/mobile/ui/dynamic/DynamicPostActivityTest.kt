package com.sysaza.mobile.ui.dynamic

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.Utils
import com.sysaza.base.core.auth.forgetLastClicks
import com.sysaza.base.core.auth.logInThroughApp
import com.sysaza.base.core.auth.waitUntil
import com.sysaza.base.core.find.ZoneInfo
import com.sysaza.mobile.R
import com.sysaza.mobile.ui.dynamic.adapter.DynamicItemAdapter
import com.sysaza.mobile.ui.dynamic.dialog.FindAudioDialogFragment
import com.sysaza.mobile.ui.dynamic.fragment.PeachDynamicFragment
import com.sysaza.mobile.ui.dynamic.fragment.PeachDynamicItemFragment
import com.sysaza.mobile.ui.dynamic.vm.BaseDynamicVm
import com.sysaza.mobile.ui.me.laidOutRow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stub.server.StandInServer
import java.io.File
import java.net.URL
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DynamicPostActivityTest {

    /**
     * Runs the main-looper tasks that fall due within millis of fake time. With the default 0 it
     * only drains what is already queued. Larger values such as 600 or 1000 also let tasks posted
     * with a delay of up to that long fire.
     */
    private fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /**
     * Reads the posts straight from the list's adapter. It needs the fragment's binding, so call
     * it only on a fragment whose view exists, and it throws a cast error if the list holds
     * another adapter type.
     */
    private val PeachDynamicItemFragment.posts get() = (binding.list.adapter as DynamicItemAdapter).data

    /** The first shown list among [fragments] whose posts meet [condition] (waits for it). */
    private fun feedList(fragments: () -> List<Any>, condition: (List<ZoneInfo>) -> Boolean): PeachDynamicItemFragment {
        // Set inside the polled lambda and re-read on each poll, because the child tab fragments
        // and their views appear asynchronously.
        var list: PeachDynamicItemFragment? = null
        waitUntil {
            // The view check comes first so that posts is never read from a fragment whose binding
            // is not there yet.
            list = fragments().filterIsInstance<PeachDynamicItemFragment>().firstOrNull { it.view != null && condition(it.posts) }
            list != null
        }
        // The lambda sets list before it returns true, so list is non-null here.
        return list!!
    }

    @Test
    fun aPostWithTwoPicturesUnderATopicLeadsTheFeedAndTheTopic() {
        StandInServer.start()
        // the app's toasts go through utilcode's Application, bound to one Application per JVM
        Utils.init(RuntimeEnvironment.getApplication())
        // A phone used by no other test in this class, so this account's posts are distinct from
        // posts made elsewhere.
        logInThroughApp("5566101")
        // A bare FragmentActivity hosts the feed. commitNow attaches the fragment synchronously,
        // so feed.binding can be read right after the idle.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val container = FrameLayout(host).apply { id = View.generateViewId() }
        host.setContentView(container)
        val feed = PeachDynamicFragment.newInstance()
        host.supportFragmentManager.beginTransaction().add(container.id, feed).commitNow()
        idle()
        assertEquals(View.GONE, feed.binding.toolbar.ivLeft.visibility) // a root tab's bar has no back arrow

        // The release button starts the post screen. The next line builds that screen from the
        // intent recorded on the host.
        feed.binding.ivRelease.performClick()
        val screen = Robolectric.buildActivity(DynamicPostActivity::class.java, shadowOf(host).nextStartedActivity).setup().visible()
        val post = screen.get()
        // Pressing Post with no text must be refused with a toast rather than sent.
        post.binding.btRelease.performClick()
        assertEquals(post.getString(R.string.toast_input_dynamic_content), ShadowToast.getTextOfLatestToast())

        post.binding.clTitle.performClick()
        // The topic picker is started for a result. Its intent is passed back to receiveResult
        // below so that the request code matches.
        val topicRequest = shadowOf(post).nextStartedActivityForResult.intent
        val topics = Robolectric.buildActivity(DynamicHotTopicActivity::class.java, topicRequest).setup().visible().get()
        // Waits for at least two topics, because the click below targets row 1.
        waitUntil { (topics.binding.recyclerView.adapter?.itemCount ?: 0) >= 2 }
        // Returns a view's top in window coordinates; it is used here and below to check the
        // vertical order of views.
        val y = { v: View -> IntArray(2).also { v.getLocationInWindow(it) }[1] }
        assertTrue(y(topics.binding.recyclerView) >= y(topics.binding.toolbar) + topics.binding.toolbar.height) // the list starts below the title bar
        topics.binding.recyclerView.laidOutRow(1)!!.performClick()
        // Hands the result code and intent that the topic screen set on its row click to the post
        // screen's onActivityResult.
        shadowOf(post).receiveResult(topicRequest, shadowOf(topics).resultCode, shadowOf(topics).resultIntent)
        assertEquals("Music share", post.binding.bodyText.text.toString())

        // The gallery button starts the picker. The idle lets the click's posted work record that
        // request.
        post.binding.ivPicture.performClick()
        idle()
        val pickRequest = shadowOf(post).nextStartedActivityForResult.intent
        // Two 16-byte files with different contents, one filled with 1s and one with 2s, so that
        // their uploads can later be told apart byte for byte.
        val pictures = (1..2).map { n -> File(post.cacheDir, "picked$n.jpg").apply { writeBytes(ByteArray(16) { n.toByte() }) } }
        // A multi-select comes back as ClipData: the first URI creates the clip and the second is
        // added, which keeps the pick order.
        val picked = ClipData.newRawUri("", Uri.fromFile(pictures[0])).apply { addItem(ClipData.Item(Uri.fromFile(pictures[1]))) }
        shadowOf(post).receiveResult(pickRequest, Activity.RESULT_OK, Intent().apply { clipData = picked })
        idle()

        post.binding.editInput.setText("two pictures, one topic")
        // 600 ms of fake time lets delayed work triggered by the text change run before the layout
        // is checked.
        idle(600)
        // the screen stacks its bar with the Post button, the text, the pictures and the topic
        post.binding.run {
            assertEquals("Post", btRelease.text.toString())
            assertTrue(editInput.top >= rlBoot.bottom && recyclerList.top >= editInput.bottom && clTitle.top >= recyclerList.bottom && recyclerList.height > 0)
        }
        post.binding.btRelease.performClick()
        // The screen finishes only after its uploads and the post request finish off the main
        // thread, hence the polling.
        waitUntil { post.isFinishing }
        screen.destroy() // a finished screen left alive would still hear later uploads

        // Starts a pull-to-refresh. The second of fake time that follows lets the refresh's
        // delayed work and request start.
        feed.binding.refreshLayout.autoRefresh()
        idle(1000)
        // The feed's child fragments are its tabs. Any tab whose first post is the new one will
        // do.
        val list = feedList({ feed.childFragmentManager.fragments }) { it.firstOrNull()?.content == "two pictures, one topic" }
        val first = list.posts.first()
        // Fetches each stored picture URL in order and compares its bytes with the picked files.
        // This shows that both pictures were uploaded intact and in order.
        assertEquals(pictures.map { it.readBytes().toList() }, first.momentsPics!!.map { URL(it.pic).readBytes().toList() })

        val row = list.binding.list.laidOutRow(0)!!
        // The card's topic label must show the picked topic. Clicking it starts the topic detail
        // screen, which the host records.
        row.findViewById<TextView>(R.id.dynamicTopic).apply { assertEquals("Music share", text.toString()) }.performClick()
        val detail = Robolectric.buildActivity(DynamicHotTopicDetailActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // The topic's own lists must hold the new post first, matched by id.
        feedList({ detail.supportFragmentManager.fragments }) { it.firstOrNull()?.id == first.id }
    }

    /** Picks [pictures] in the post screen's gallery, as the system picker hands them back. */
    private fun DynamicPostActivity.pick(vararg pictures: File) {
        // The gallery button starts the picker for a result. The idle lets the click's posted work
        // record the request.
        binding.ivPicture.performClick()
        idle()
        val request = shadowOf(this).nextStartedActivityForResult.intent
        // The first file creates the ClipData and the rest are appended in order. At least one
        // file must be passed, or pictures[0] throws.
        val clip = ClipData.newRawUri("", Uri.fromFile(pictures[0])).apply { pictures.drop(1).forEach { addItem(ClipData.Item(Uri.fromFile(it))) } }
        shadowOf(this).receiveResult(request, Activity.RESULT_OK, Intent().apply { clipData = clip })
        idle()
    }

    @Test
    fun afterAFailedUploadTheRetriedPostGoesOutOnceWithItsRecordingAndOnlyItsPictures() {
        StandInServer.start()
        Utils.init(RuntimeEnvironment.getApplication())
        // Granted up front so that the recorder panel can record without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        logInThroughApp("5825501")
        val screen = Robolectric.buildActivity(DynamicPostActivity::class.java).setup()
        val post = screen.get()
        // Three 24-byte files with different contents. a and b go into the first attempt, which
        // fails; a and c go into the retry.
        val (a, b, c) = (1..3).map { n -> File(post.cacheDir, "voice$n.jpg").apply { writeBytes(ByteArray(24) { (n + 10).toByte() }) } }
        // Picking copies the files into the app's Sandbox folder under external files, which the
        // deletion on the next line relies on.
        post.pick(a, b)
        // the second picture's copy is gone before it is sent, so its upload fails
        File(post.getExternalFilesDir(null), "Sandbox").listFiles()!!.filter { it.readBytes().contentEquals(b.readBytes()) }.forEach { it.delete() }
        post.binding.editInput.setText("my voice")
        idle(600)
        post.binding.btRelease.performClick()
        // The failure shows only as a toast, and the screen stays open for the retry below.
        waitUntil { ShadowToast.getTextOfLatestToast() == post.getString(R.string.upload_picture_fail) }

        // The retry picks a and c. The final assertion expects the stored post to hold exactly
        // these two, so b from the failed attempt must not linger.
        post.pick(a, c)
        post.binding.ivAudio.performClick()
        idle()
        // single() also checks that the audio button opened exactly one recorder dialog.
        val recorder = post.supportFragmentManager.fragments.filterIsInstance<FindAudioDialogFragment>().single()
        // secondIcon starts a recording and fourthIcon stops it. A stop this early is rejected, as
        // the assertion that follows checks.
        recorder.binding.secondIcon.performClick()
        idle()
        recorder.binding.fourthIcon.performClick() // too short: the panel is back at its start
        idle()
        recorder.binding.run { assertTrue(secondIcon.visibility == View.VISIBLE && secondFrame.visibility == View.GONE && firstFrame.visibility == View.GONE) }
        recorder.binding.secondIcon.performClick()
        // The recording timer needs real time to pass. Each turn therefore advances the looper and
        // also sleeps, and the loop stops once the title reads :05 or after 15 s of wall time.
        val end = System.currentTimeMillis() + 15_000 // a recording is kept from 5 s on
        while (!recorder.binding.titleText.text.endsWith(":05") && System.currentTimeMillis() < end) { idle(100); Thread.sleep(100) }
        recorder.binding.fourthIcon.performClick()
        idle()
        // sixthIcon closes the panel with the recording kept. forgetLastClicks then runs so the
        // earlier clicks do not affect the Post click that follows.
        recorder.binding.sixthIcon.performClick()
        forgetLastClicks()
        post.binding.btRelease.performClick()
        waitUntil { post.isFinishing }
        screen.destroy() // a finished screen left alive would still hear later uploads

        // A fresh view model reads the feed directly, with no screen involved.
        val feed = BaseDynamicVm().apply { dynamicListRequest(1, 1) }
        waitUntil { feed.dynamicListData.value != null }
        val mine = feed.dynamicListData.value!!.getOrThrow().moments!!.filter { it.content == "my voice" }
        // Exactly one match shows that the failed attempt and the retry did not both publish.
        assertEquals(1, mine.size)
        // Checks the stored post's type (4 is the value expected for this post).
        assertEquals(4, mine[0].type)
        // Only a and c, in that order.
        assertEquals(listOf(a, c).map { it.readBytes().toList() }, mine[0].momentsPics!!.map { URL(it.pic).readBytes().toList() })
        assertEquals(0, URL(mine[0].tape).readBytes().size) // the recorder here has no microphone: an empty clip
    }

    @Test
    fun aPictureThatFailedToUploadKeepsThePostFromGoingOutWithoutIt() {
        StandInServer.start()
        Utils.init(RuntimeEnvironment.getApplication())
        logInThroughApp("5825502")
        val screen = Robolectric.buildActivity(DynamicPostActivity::class.java).setup()
        val post = screen.get()
        val (a, b) = (1..2).map { n -> File(post.cacheDir, "kept$n.jpg").apply { writeBytes(ByteArray(24) { (n + 30).toByte() }) } }
        // b is picked first, so its upload fails before a's upload succeeds.
        post.pick(b, a)
        // the first picture's copy is gone before it is sent, so its upload fails before the second one's succeeds
        File(post.getExternalFilesDir(null), "Sandbox").listFiles()!!.filter { it.readBytes().contentEquals(b.readBytes()) }.forEach { it.delete() }
        post.binding.editInput.setText("both or none")
        idle(600)
        post.binding.btRelease.performClick()
        // Waits for whichever comes first. If the screen finished, the post went out without b.
        waitUntil { post.isFinishing || ShadowToast.getTextOfLatestToast() == post.getString(R.string.upload_picture_fail) }
        // An extra second of fake time gives a late finish the chance to happen before the
        // assertion that it did not.
        idle(1000)
        assertFalse(post.isFinishing)
        screen.destroy()

        val feed = BaseDynamicVm().apply { dynamicListRequest(1, 1) }
        waitUntil { feed.dynamicListData.value != null }
        // The server must hold no post with this text, so the picture that failed kept the whole
        // post from being sent.
        assertTrue(feed.dynamicListData.value!!.getOrThrow().moments!!.none { it.content == "both or none" })
    }
}
