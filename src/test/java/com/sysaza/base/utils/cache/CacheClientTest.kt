/*
 * Stores values in the public CacheClient, one of them with a negative expiry, and reads them back
 * through the asynchronous fetch. The fetch helper waits for the answer by draining the main
 * looper.
 */
package com.sysaza.base.utils.cache

import android.app.Application
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A cached value comes back on the main thread until it expires; then the fetch gets "". */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CacheClientTest {
    private fun fetch(client: CacheClient, key: String): Any? {
        var result: Any? = null
        client.fetch(key) { result = it }
        // Up to 100 rounds of 10 ms; a fetch that never answers returns null after about a second.
        repeat(100) {
            if (result != null) return result
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return result
    }

    @Test
    fun valuesLastUntilTheyExpire() {
        val client = CacheClientFactory.getPublicClient()
        client.put("name", "rain")
        // An expiry of -1 makes the value stale at once, so it reads back as "", just like a key
        // never stored.
        client.putWithExpiry("gone", "x", -1)
        assertEquals("rain", fetch(client, "name"))
        assertEquals("", fetch(client, "gone"))
        assertEquals("", fetch(client, "never"))
    }
}
