/*
 * One Robolectric test opens WebViewActivity in DB_WEB_TAB mode on a StandInServer page whose link
 * carries ?tab=week. It waits for the tab at position 1 to be selected, runs pending main-looper
 * work and checks that the WebView's last loaded URL is the full link, query included.
 */
package com.sysaza.mobile.ui.web

import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Looper
import android.webkit.WebView
import com.sysaza.base.CommonApplication
import com.sysaza.base.core.auth.logInThroughApp
import com.sysaza.base.core.auth.waitUntil
import com.sysaza.mobile.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowWebView
import stub.server.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApplication::class)
class WebViewActivityTest {

    @Test
    fun anActivityPageOpenedAtTheSecondBannersLinkWithAQueryKeepsItsQueryWhenItsTabIsSelected() {
        // This sets the package that WebView.getCurrentWebViewPackage reports under Robolectric.
        // It is set before the activity is built.
        ShadowWebView.setCurrentWebViewPackage(PackageInfo().apply { packageName = "com.android.webview" })
        val url = "${StandInServer.start()}/front/room_rank/rank.html?tab=week"
        logInThroughApp("5590401")
        // as a link or an activity popup opens a page in the activity tab mode
        val intent = Intent(RuntimeEnvironment.getApplication(), WebViewActivity::class.java)
            .putExtra("url", url).putExtra("type", WebViewActivity.DB_WEB_TAB)
        val screen = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        waitUntil { screen.binding.tabLayout.selectedTabPosition == 1 }
        // Loads queued on the main looper run here, before lastLoadedUrl is read.
        shadowOf(Looper.getMainLooper()).idle()
        // The strings must be exactly equal, so a dropped or changed ?tab=week fails the check.
        assertEquals(url, shadowOf(screen.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        screen.finish()
    }
}
