/*
 * Takes a free local port, downloads from it into the cache directory, and passes once
 * onDownloadFailed has been called; onDownloadComplete is ignored.
 */
package com.sysaza.base.net.download

import android.app.Application
import com.sysaza.base.core.auth.waitUntil
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File
import java.net.ServerSocket

/** A download that cannot reach its server tells its callback so. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FileDownloaderTest {
    @Test
    fun aDownloadWithNoServerToReachReportsItsFailure() {
        // Port 0 lets the OS choose a free port; closing the socket at once leaves nothing
        // listening, so the connection is refused.
        val port = ServerSocket(0).use { it.localPort } // nothing listens there any more
        val dest = File(RuntimeEnvironment.getApplication().cacheDir, "face.zip")
        var failure: Throwable? = null
        FileDownloader.downloadFile("http://127.0.0.1:$port/face.zip", dest.path, object : FileDownloader.DownloadCallback {
            override fun onDownloadComplete(success: Boolean) {}
            override fun onDownloadFailed(throwable: Throwable) { failure = throwable }
        })
        // waitUntil polls until the failure callback has stored its Throwable; nothing else is
        // asserted.
        waitUntil { failure != null }
    }
}
