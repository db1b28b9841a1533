/*
 * Tests HomeMainFragment, the Home tab, hosted in a bare FragmentActivity and filled from
 * StandInServer after a seeded login. The tests check its banners, tag tabs, side-by-side
 * recommended room cards, shortcut buttons and room rows, and a banner's web page whose JavaScript
 * bridge opens screens and saves a shared picture. homeTabAfterLogin adds the fragment, logs in,
 * waits for the banners and then empties the started-activity queue. After that, nextScreen sees
 * only screens started by a test's own taps.
 */
package com.sysaza.mobile.ui.home.fragment

import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.provider.MediaStore
import android.util.Base64
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.Utils
import com.sysaza.base.CommonApplication
import com.sysaza.base.core.auth.forgetLastClicks
import com.sysaza.base.core.auth.waitUntil
import com.sysaza.base.core.home.BannerInfo
import com.sysaza.mobile.R
import com.sysaza.mobile.ui.dynamic.ConfessionActivity
import com.sysaza.mobile.ui.me.laidOutRow
import com.sysaza.mobile.ui.room.AudioRoomActivity
import com.sysaza.mobile.ui.room.main.logInSeededUser
import com.sysaza.mobile.ui.search.SearchActivity
import com.sysaza.mobile.ui.square.PublicSquareActivity
import com.sysaza.mobile.ui.web.JSInterface
import com.sysaza.mobile.ui.web.ShareImgDialog
import com.sysaza.mobile.ui.web.WebViewActivity
import com.youth.banner.adapter.BannerAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWebView
import stub.server.StandInServer
import stub.socket.RoomSocketStandIn
import java.io.ByteArrayOutputStream

@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApplication::class)
class HomeMainFragmentTest {
    /**
     * A getter, so each use reads the application Robolectric currently provides.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** The next screen the app starts (waiting for it). */
    private fun nextScreen(): Intent {
        // Screens can start some time after a click, so nextScreen waits until one is queued;
        // taking it at once could return null.
        waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        return shadowOf(app).nextStartedActivity
    }

    /** The Home tab as MainActivity hosts it, filled by the login of the stand-in's Bob. */
    private fun homeTabAfterLogin(): HomeMainFragment {
        StandInServer.start()
        RoomSocketStandIn.start()
        Utils.init(app)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val container = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(container)
        val home = HomeMainFragment.newInstance()
        // commitNow attaches the fragment at once, so its binding can be used on the next line.
        activity.supportFragmentManager.beginTransaction().add(container.id, home).commitNow()
        // The login runs after the fragment is attached, so the banners fill in response to the
        // login.
        logInSeededUser("5550002")
        // Two is the number of banners the server returns, so this waits for the whole head to
        // arrive.
        waitUntil { home.binding.banner.realCount == 2 }
        // count() forces the sequence, which removes every queued start so far, including any
        // caused by the login.
        generateSequence { shadowOf(app).nextStartedActivity }.count()
        return home
    }

    /**
     * The reverse order of homeTabAfterLogin: the login happens first and the fragment is created
     * afterwards, and the banners must still fill.
     */
    @Test
    fun theHomeTabOpenedWhenAlreadyLoggedInFillsItsBanners() {
        StandInServer.start()
        RoomSocketStandIn.start()
        Utils.init(app)
        logInSeededUser("5550002")
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val container = FrameLayout(host.get()).apply { id = View.generateViewId() }
        host.get().setContentView(container)
        val home = HomeMainFragment.newInstance()
        host.get().supportFragmentManager.beginTransaction().add(container.id, home).commitNow()
        waitUntil { home.binding.banner.realCount == 2 }
        host.destroy()
    }

    @Test
    fun theRecommendedRoomsStandSideBySideEachWithItsOwnersAvatar() {
        val home = homeTabAfterLogin()
        // Looks a card up by id inside the recommend banner; it can be null until laid out, hence
        // the safe calls in the wait below.
        val card = { id: Int -> home.binding.recommendBanner.findViewById<View>(id) }
        waitUntil { card(R.id.card_second)?.findViewById<TextView>(R.id.tv_information)?.text?.toString() == "Carol sings" }
        val (first, second) = card(R.id.card_first)!! to card(R.id.card_second)!!
        assertEquals("Alice's lounge", first.findViewById<TextView>(R.id.tv_information).text.toString())
        // Side by side means the same top edge, with the second card starting no further left than
        // the first card's right edge.
        assertEquals(first.top, second.top)
        org.junit.Assert.assertTrue(second.left >= first.right)
        // the owner's avatar, a picture the stand-in serves
        waitUntil { first.findViewById<android.widget.ImageView>(R.id.avatar_one).drawable != null }
    }

    @Test
    fun afterLoginTheHomeTabShowsTheBannersTagsRoomsAndShortcutsAndATappedRoomOpens() {
        val home = homeTabAfterLogin()
        @Suppress("UNCHECKED_CAST")
        val banners = home.binding.banner.adapter as BannerAdapter<BannerInfo, *>
        assertEquals(listOf("Welcome", "Top rooms"), (0..1).map { banners.getData(it).bannerName })
        waitUntil { home.binding.titleRv.tabCount == 2 }
        assertEquals(listOf("Chat", "Music"), (0..1).map { home.binding.titleRv.getTabAt(it)!!.text })
        val shortcuts = mapOf(home.binding.ivSearch to SearchActivity::class.java, home.binding.danmakuBgIv to PublicSquareActivity::class.java,
            home.binding.bgConfession to ConfessionActivity::class.java)
        // Each shortcut is clicked in turn, and the next started screen must be the one paired
        // with it.
        shortcuts.forEach { (view, screen) -> view.performClick(); assertEquals(screen.name, nextScreen().component?.className) }

        // A lambda, because the tag page's child fragment and its rows appear only after the tags
        // load, so they are looked up again on each poll.
        val page = { home.childFragmentManager.fragments.filterIsInstance<HomeMainItemFragment>().firstOrNull() }
        val row = { page()?.binding?.recyclerView?.laidOutRow(0) }
        waitUntil { row()?.findViewById<TextView>(R.id.name)?.text == "Alice's lounge" }
        row()!!.performClick()
        assertEquals(AudioRoomActivity::class.java.name, nextScreen().component?.className)
    }

    @Test
    fun aBannerOpensItsPageFromTheServerAndThePagesBridgeReachesTheAppAndSavesItsPicture() {
        ShadowWebView.setCurrentWebViewPackage(PackageInfo().apply { packageName = "com.android.webview" })
        val home = homeTabAfterLogin()
        // Child 0 of the banner's ViewPager2 is its RecyclerView, and row 0 is the first banner.
        val list = home.binding.banner.viewPager2.getChildAt(0) as RecyclerView
        list.laidOutRow(0)!!.performClick()
        val intent = nextScreen()
        assertEquals(WebViewActivity::class.java.name, intent.component?.className)
        val screen = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        val web = shadowOf(screen.findViewById<android.webkit.WebView>(R.id.webView))
        // The first banner's page must be loaded from the server's URL.
        waitUntil { web.lastLoadedUrl == "${StandInServer.start()}/front/welcome.html" }

        // androidJsObj is the name under which the web screen registers its bridge.
        val bridge = web.getJavascriptInterface("androidJsObj") as JSInterface
        bridge.openPersonPage("1003")
        // The user id passed as the string "1003" must arrive as the long extra 1003.
        assertEquals(1003L, nextScreen().getLongExtra("KEY_USER_ID", 0))
        bridge.openRoom("""{"roomUid":"1003","type":1}""")
        assertEquals(AudioRoomActivity::class.java.name, nextScreen().component?.className)
        // the page's picture, shared: the share dialog saves it to the gallery
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(30, 50, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        forgetLastClicks()
        bridge.openShareView(Base64.encodeToString(png.toByteArray(), Base64.DEFAULT))
        waitUntil { screen.supportFragmentManager.fragments.any { it is ShareImgDialog } }
        val share = screen.supportFragmentManager.fragments.filterIsInstance<ShareImgDialog>().single()
        share.binding.descText.performClick()
        // Saving closes the share dialog; then the toast must read Saved, and MediaStore must hold
        // one image.
        waitUntil { !share.isAdded }
        assertEquals("Saved", ShadowToast.getTextOfLatestToast())
        assertEquals(1, app.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)!!.count)
    }
}
