/*
 * Robolectric tests of FileUploadManager. upload registers a callback keyed by the test object,
 * queues one path, waits until exactly one success or failure has arrived and then unregisters
 * with the same key. The first test uploads a 4-byte temp file, checks that its remote URL serves
 * the same bytes, then posts a moment with that URL through DynamicPostVm. It reads the feed
 * through BaseDynamicVm and expects the picture on the first moment. The second test queues a path
 * that does not exist and expects a failure.
 */
package upload

import com.sysaza.base.CommonApplication
import com.sysaza.base.core.auth.logInThroughApp
import com.sysaza.base.core.auth.waitUntil
import com.sysaza.base.core.bean.FileManagerCallback
import com.sysaza.base.core.bean.UploadFailureInfo
import com.sysaza.base.core.bean.UploadSucceedInfo
import com.sysaza.base.core.find.ZoneInfo
import com.sysaza.mobile.ui.dynamic.vm.BaseDynamicVm
import com.sysaza.mobile.ui.dynamic.vm.DynamicPostVm
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stub.server.StandInServer
import java.io.File
import java.net.URL

@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApplication::class)
class FileUploadManagerTest {

    /**
     * Both callbacks fill these lists. JUnit makes a new test instance for each test, so each test
     * starts with them empty.
     */
    private val succeeded = ArrayList<UploadSucceedInfo>()
    private val failed = ArrayList<UploadFailureInfo>()

    private fun upload(path: String) {
        FileUploadManager.getInstance().registerFileManagerCallback(this, object : FileManagerCallback {
            override fun success(uploadSucceedInfo: UploadSucceedInfo) { succeeded.add(uploadSucceedInfo) }
            override fun failure(uploadFailureInfo: UploadFailureInfo) { failed.add(uploadFailureInfo) }
        })
        FileUploadManager.getInstance().addUploadQueue(path)
        // The wait ends at the first result of either kind, so a success and a failure together
        // would not be waited for.
        waitUntil { succeeded.size + failed.size == 1 }
        FileUploadManager.getInstance().unregisterFileManagerCallback(this)
    }

    @Test
    fun aPictureUploadedThroughS3ShowsInTheFeedPost() {
        StandInServer.start()
        logInThroughApp("5559192")
        val picture = File.createTempFile("feed", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        upload(picture.path)
        val remote = succeeded.single().remoteUrl!!
        assertEquals(picture.path, succeeded.single().localUrl)
        // The remote URL is fetched over the network, and its content must equal the local file.
        assertArrayEquals(picture.readBytes(), URL(remote).readBytes())

        val post = DynamicPostVm()
        // The remote URL string goes in unchanged as the post's "pics" value.
        post.releaseDynamics(hashMapOf("content" to "look at this", "pics" to remote))
        waitUntil { post.releaseDynamicsLiveData.value != null }
        val feed = BaseDynamicVm()
        feed.dynamicListRequest(1, 0)
        waitUntil { feed.dynamicListData.value != null }
        // The new post must be first in the feed, and getOrThrow rethrows a failed feed request.
        val first: ZoneInfo = feed.dynamicListData.value!!.getOrThrow().moments!!.first()
        assertEquals(listOf(remote), first.momentsPics!!.map { it.pic })
    }

    @Test
    fun aMissingFileIsReportedAsAFailure() {
        StandInServer.start()
        logInThroughApp("5559193")
        upload("/no/such/picture.jpg")
        // The failure report carries the path that was queued.
        assertEquals("/no/such/picture.jpg", failed.single().localUrl)
    }
}
