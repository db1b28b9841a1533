/*
 * Pins the behavior of several base helpers: AmountParser's parsing, formatting and truncating,
 * JsonWrapper's lookups, the click throttles, FileCache and AppZipUtils.unzipFile. Each test
 * stands alone, except that the throttle test first waits out ClickThrottle's interval so that no
 * earlier click counts.
 */
package com.sysaza.base.utils

import android.app.Application
import cache.FileCache
import com.sysaza.base.core.room.face.AppZipUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** The rules the base helpers carry for the screens that use them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseUtilsRulesTest {

    @Test
    fun amountsCountsAndNames() {
        // Surrounding spaces are trimmed; anything non-numeric, and null, give 0.
        assertEquals(1200L, AmountParser.parseLong(" 1200 "))
        assertEquals(0L, AmountParser.parseLong("12a"))
        assertEquals(0L, AmountParser.parseLong(null))
        assertEquals("9999", AmountParser.format(9999))
        // 9999 stays as plain digits, while 12000 is shown in units of 10000 with one decimal:
        // 1.2w.
        assertEquals("1.2w", AmountParser.format(12000L))
        // A string longer than 8 characters keeps its first 8 and gains "..."; a shorter one comes
        // back unchanged.
        assertEquals("abcdefgh...", AmountParser.truncate("abcdefghi", 8))
        assertEquals("abc", AmountParser.truncate("abc", 8))
        // The uid query parameter is taken from a link, a bare number is read as itself, and an
        // empty string gives 0.
        assertEquals(123L, AmountParser.parseUserId("peach://room?uid=123&type=1"))
        assertEquals(456L, AmountParser.parseUserId("456"))
        assertEquals(0L, AmountParser.parseUserId(""))
    }

    @Test
    fun jsonWrapperAnswersNullForMissingKeys() {
        // Inside data, agora is a string that holds an escaped JSON object, not a nested object.
        val json = JsonWrapper.parse("{\"errno\":3,\"data\":{\"agora\":\"{\\\"key\\\":\\\"k\\\"}\"},\"his_list\":[{\"a\":1},{\"a\":2}]}")
        assertEquals(3, json.getInt("errno"))
        assertNull(json.getString("missing"))
        assertNull(json.getJson("missing"))
        // a nested object given as text is read as an object
        assertEquals("k", JsonWrapper(json.getJson("data")!!.getString("agora")).getString("key"))
        assertEquals(2, json.getList("his_list")!![1].getInt("a"))
    }

    @Test
    fun secondClickWithinTheWindowIsDropped() {
        // Sleeping for the full interval first means no earlier click counts, so this first call
        // is not fast.
        Thread.sleep(ClickThrottle.INTERVAL_MS)
        assertFalse(ClickThrottle.isFastClick())
        // The call through FastClickUtil comes within the window and counts as a second click.
        assertTrue(FastClickUtil.isFastClick())
    }

    @Test
    fun cachedObjectsSurvive() {
        val cache = FileCache.get(RuntimeEnvironment.getApplication())
        cache.saveObject("k", arrayListOf("a", "b"))
        assertEquals(listOf("a", "b"), cache.readObject("k"))
        assertNull(cache.readObject("never-saved"))
        // readValue returns its default for a key never saved, where readObject gives null.
        assertEquals("d", cache.readValue("never-saved", "d"))
    }

    @Test
    fun zipUnpacksIntoItsFolders() {
        val dir = RuntimeEnvironment.getApplication().filesDir
        val zip = File(dir, "t.zip")
        ZipOutputStream(zip.outputStream()).use {
            it.putNextEntry(ZipEntry("face/1/1_0.png")); it.write(byteArrayOf(1, 2)); it.closeEntry()
        }
        AppZipUtils.unzipFile(zip.path, File(dir, "out").path)
        // The entry's two bytes land at the same relative path under the target folder, with its
        // subfolders created.
        assertEquals(2L, File(dir, "out/face/1/1_0.png").length())
    }
}
