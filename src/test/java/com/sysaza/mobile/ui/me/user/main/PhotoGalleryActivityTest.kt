/*
 * Covers adding and deleting a photo in PhotoGalleryActivity for one logged-in user. The lone
 * starting tile opens a CommonPopupDiaFragment menu, and its add-from-gallery item starts an
 * activity for result. The test answers that request with a file URI to an 8x8 PNG it writes to
 * the cache dir. Each step is checked twice, by the adapter count and by the privatePhoto list
 * that the server returns for the current uid. The toolbar's right text then switches to edit
 * mode, and row 1's delete mark removes the photo.
 */
package com.sysaza.mobile.ui.me.user.main

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.sysaza.base.CommonApplication
import com.sysaza.base.core.auth.forgetLastClicks
import com.sysaza.base.core.auth.logInThroughApp
import com.sysaza.base.core.auth.waitUntil
import com.sysaza.base.core.peachService
import com.sysaza.mobile.R
import com.sysaza.mobile.view.dialogmanager.CommonPopupDiaFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stub.server.StandInServer
import java.io.File

/** The album: a photo picked from the gallery is uploaded and kept; in edit mode its delete mark removes it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApplication::class)
class PhotoGalleryActivityTest {

    /**
     * Reads privatePhoto back from the server for the current uid. orEmpty turns a missing list
     * into an empty one, so the final check compares 0 instead of failing on null.
     */
    private fun photos() = runBlocking { peachService.getUserInfoByQueryUid(com.sysaza.mobile.utils.ext.currentUid().toString()).data!!.privatePhoto.orEmpty() }

    @Test
    fun aPickedPhotoIsKeptAndItsDeleteMarkRemovesIt() {
        StandInServer.start()
        logInThroughApp("5828121")
        val album = Robolectric.buildActivity(PhotoGalleryActivity::class.java).setup().get()
        val list = album.binding.photoList
        // Measures and lays out on every call because the adapter changes between calls, and rows
        // exist as children only after layout.
        fun row(i: Int): View { list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)); list.layout(0, 0, 1080, 1920); return list.getChildAt(i) }
        // The adapter always holds one item more than the server's photo count: 1 with none, and 2
        // after one upload (see the assertion below).
        waitUntil { list.adapter!!.itemCount == 1 }
        row(0).performClick()
        val menu = { album.supportFragmentManager.fragments.filterIsInstance<CommonPopupDiaFragment>().firstOrNull()?.view }
        waitUntil { menu() != null }
        // Walks the view tree depth-first and collects every TextView. Any other leaf adds
        // nothing, so the menu item can be found by its text.
        fun texts(v: View): List<TextView> = (v as? TextView)?.let { listOf(it) } ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } }.orEmpty()
        texts(menu()!!).first { it.text == album.getString(R.string.me_user_info_add_gallery) }.performClick()
        waitUntil { shadowOf(album).peekNextStartedActivityForResult() != null }
        // Writes a real 8x8 PNG so the upload has a readable file. receiveResult hands it back as
        // RESULT_OK to the pending request, as a picker would.
        val photo = File(album.cacheDir, "album.png").apply { outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) } }
        shadowOf(album).receiveResult(shadowOf(album).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        waitUntil { list.adapter!!.itemCount == 2 }
        assertEquals(1, photos().size)

        forgetLastClicks()
        // The right toolbar text turns on edit mode, which shows each photo's delete mark.
        album.binding.toolBar.tvRight.performClick()
        // Row 1 holds the uploaded photo, not the tile clicked at row 0.
        row(1).findViewById<View>(R.id.img_del).performClick()
        waitUntil { list.adapter!!.itemCount == 1 }
        assertEquals(0, photos().size)
    }
}
