/*
 * Publishes a post through DynamicPostVm and shows the first page of the feed tab in a bare
 * activity. It then checks the first card's layout and deletes the post through the card's menu.
 * The deletion is confirmed only by the adapter no longer holding the post's id.
 */
package com.sysaza.mobile.ui.dynamic.fragment

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import com.sysaza.base.core.auth.logInThroughApp
import com.sysaza.base.core.auth.waitUntil
import com.sysaza.mobile.R
import com.sysaza.mobile.ui.dynamic.adapter.DynamicItemAdapter
import com.sysaza.mobile.ui.dynamic.vm.DynamicPostVm
import com.sysaza.mobile.ui.me.laidOutRow
import com.sysaza.mobile.view.dialogmanager.CommonPopupDiaFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class PeachDynamicItemFragmentTest {

    @Test
    fun deletingOnesOwnPostFromItsMenuTakesItOffTheFeed() {
        StandInServer.start()
        logInThroughApp("5566121")
        val post = DynamicPostVm()
        // Publishing through the view model skips the post screen. Only the content is sent.
        post.releaseDynamics(hashMapOf("content" to "delete me"))
        waitUntil { post.releaseDynamicsLiveData.value != null }

        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val container = FrameLayout(host).apply { id = View.generateViewId() }
        host.setContentView(container)
        // the feed tab's first page, as PeachDynamicFragment makes it
        val feed = PeachDynamicItemFragment.newInstance(1, 1)
        host.supportFragmentManager.beginTransaction().add(container.id, feed).commitNow()
        // Re-read on every poll, because the adapter's data changes as pages load and posts are
        // removed.
        val posts = { (feed.binding.list.adapter as DynamicItemAdapter).data }
        // The new post must lead the list, since the id under test is taken from row 0.
        waitUntil { posts().firstOrNull()?.content == "delete me" }
        val id = posts().first().id

        // the card is laid out: its author above its text, its counts below, its menu button showing
        val row = feed.binding.list.laidOutRow(0)!!
        // Returns the window y of a view inside the row, used to check the vertical order of the
        // card's parts.
        val top = { viewId: Int -> IntArray(2).also { row.findViewById<View>(viewId).getLocationInWindow(it) }[1] }
        assertTrue(top(R.id.tvName) < top(R.id.dynamicTitle) && top(R.id.dynamicTitle) < top(R.id.dynamicPraiseTx))
        // A width above zero means the delete button was laid out on the author's own post.
        assertTrue(row.findViewById<View>(R.id.dynamic_delete).width > 0)
        row.findViewById<View>(R.id.dynamic_delete).performClick()
        // Runs the click's posted work so that the popup fragment is added.
        shadowOf(Looper.getMainLooper()).idle()
        val menu = feed.childFragmentManager.fragments.filterIsInstance<CommonPopupDiaFragment>().single()
        // The menu's entries are TextViews inside bodyLayout. The delete entry is found by its
        // string.
        menu.binding.bodyLayout.children.filterIsInstance<TextView>().first { it.text == host.getString(R.string.dialog_delete) }.performClick()
        waitUntil { posts().none { it.id == id } }
    }
}
