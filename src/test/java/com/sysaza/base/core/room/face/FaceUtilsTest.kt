/*
 * Feeds FaceUtils a face list JSON that names a zip MD5, with the pack written to faces/face.zip
 * under filesDir. A mismatched MD5 leaves getFaceInfos null. A matching MD5, given in upper case,
 * must still be accepted: the pack is unpacked under a folder named for the list's version, and
 * the faces become findable by id.
 */
package com.sysaza.base.core.room.face

import android.os.Looper
import com.sysaza.base.CommonApplication
import md5.Md5Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** A face pack is used only when the zip on disk matches the MD5 the face list names. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApplication::class)
class FaceUtilsTest {
    /**
     * Version 1 and a single face, id 7 named wink; only the MD5 varies between calls.
     */
    private fun faceJson(md5: String) =
        """{"version":1,"zipMd5":"$md5","faces":[{"type":1,"faceList":[{"id":7,"name":"wink"}]}]}"""

    private fun writeZip(): File {
        val zip = File(RuntimeEnvironment.getApplication().filesDir, "faces/face.zip")
        zip.parentFile!!.mkdirs()
        ZipOutputStream(zip.outputStream()).use {
            it.putNextEntry(ZipEntry("face/7/7_0.png")); it.write(byteArrayOf(1)); it.closeEntry()
        }
        return zip
    }

    @Test
    fun packIsUsedOnlyWhenItsMd5Matches() {
        FaceUtils.init()
        writeZip()
        // This MD5 differs from the zip's own, so the pack is refused and no face info is set.
        FaceUtils.onReceiveOnlineFaceJson(faceJson("0123456789abcdef0123456789abcdef"))
        assertNull(FaceUtils.getFaceInfos())

        val zip = writeZip()
        FaceUtils.onReceiveOnlineFaceJson(faceJson(Md5Utils.fileMd5(zip)!!.uppercase()))
        // Unpacking is not finished when the call returns. Fifty rounds of idling the main looper
        // and sleeping 10 ms, about half a second, give it time.
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertEquals(7, FaceUtils.getFaceInfos()!![0].faceList!![0].id)
        // The zip's entry lands under a folder named after the list's version, 1.
        assertTrue(File(zip.parentFile, "1/face/7/7_0.png").exists())
        assertEquals("wink", FaceUtils.findFaceInfoById(7)!!.name)
    }
}
