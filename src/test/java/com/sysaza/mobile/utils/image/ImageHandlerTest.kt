/*
 * compress wraps ImageHandler.compressImage and keeps the source and output strings from its
 * callback. The tests write an 8 KiB and a 100-byte file into the app's files directory and
 * compare what comes back.
 */
package com.sysaza.mobile.utils.image

import android.app.Application
import android.net.Uri
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

/** The picker's compress step as the app wires it: big pictures come back as a renamed copy, small ones as they are. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ImageHandlerTest {

    private fun compress(file: File): Pair<String?, String?> {
        var result: Pair<String?, String?> = null to null
        // The result is read as soon as this call returns. If the callback has not run by then,
        // the pair stays null to null.
        ImageHandler.compressImage(RuntimeEnvironment.getApplication(), arrayListOf(Uri.fromFile(file))) { src, out ->
            result = src to out
        }
        return result
    }

    @Test
    fun bigPictureIsPassedOnUnderTheCompressName() {
        // The 8192 bytes cycle through every byte value, so the copy must match byte for byte.
        // Only its name changes: the CMP_ prefix is added and the .png ending is kept.
        val bytes = ByteArray(8 * 1024) { it.toByte() }
        val picture = File(RuntimeEnvironment.getApplication().filesDir, "photo.png").apply { writeBytes(bytes) }

        val (src, out) = compress(picture)
        assertEquals(Uri.fromFile(picture).toString(), src)
        val copy = File(out!!)
        assertTrue(copy.name, copy.name.startsWith("CMP_") && copy.name.endsWith(".png"))
        assertArrayEquals(bytes, copy.readBytes())
    }

    @Test
    fun smallPictureIsKeptAsItIs() {
        val picture = File(RuntimeEnvironment.getApplication().filesDir, "small.jpg").apply { writeBytes(ByteArray(100)) }
        // The output path is the input path itself, not a copy.
        assertEquals(picture.path, compress(picture).second)
    }
}
