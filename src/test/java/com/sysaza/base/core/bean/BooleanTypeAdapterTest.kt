/*
 * Checks how a Gson instance with BooleanTypeAdapter reads JSON booleans, numbers, strings and
 * null into a nullable Boolean, and that it refuses an array.
 */
package com.sysaza.base.core.bean

import android.app.Application
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** How the server's loose booleans (IMChatRoomMember's flags) become Booleans. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BooleanTypeAdapterTest {
    /**
     * The adapter is registered on javaObjectType (java.lang.Boolean), the type that read() asks
     * Gson for; Gson treats the primitive boolean as a separate type.
     */
    private val gson = GsonBuilder().registerTypeAdapter(Boolean::class.javaObjectType, BooleanTypeAdapter()).create()

    private fun read(json: String): Boolean? = gson.fromJson(json, Boolean::class.javaObjectType)

    @Test
    fun numbersStringsAndNullsAreRead() {
        assertEquals(true, read("true"))
        assertEquals(false, read("0"))
        // Any number other than 0 counts as true, as 2 shows here.
        assertEquals(true, read("2"))
        assertEquals(false, read("\"0\""))
        // "false" in any case is false; any other non-empty string but "0" is true
        assertEquals(false, read("\"false\""))
        assertEquals(false, read("\"FALSE\""))
        // An empty string reads as false, not as true.
        assertEquals(false, read("\"\""))
        // JSON null gives null, not false.
        assertNull(read("null"))
    }

    @Test(expected = JsonParseException::class)
    fun otherTokensAreRefused() {
        // An array is neither a boolean, a number nor a string, so reading it throws
        // JsonParseException.
        read("[1]")
    }
}
