/*
 * Plain JUnit checks, with no Android runtime, of two extensions: takeWithDot on nullable strings
 * and floatSaveWithoutZero on floats.
 */
package com.sysaza.mobile.utils.ext

import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Locale

/** The text rules of the app's small helpers. */
class BusinessToolsExtTest {
    @Test
    fun takeWithDotCutsLongTextAndKeepsShortText() {
        // Text longer than the limit keeps 3 characters and gets "..." added: "abcdef" gives
        // "abc...".
        assertEquals("abc...", "abcdef".takeWithDot(3))
        assertEquals("abc", "abc".takeWithDot(3))
        assertEquals("--", null.takeWithDot(3, "--"))
        assertEquals("", "".takeWithDot(3))
    }

    @Test
    fun wholeFloatsUseTheFormatOthersPrintAsTheyAre() {
        // A US locale makes formatting use "." as the decimal point, so the expected strings hold
        // on any machine.
        Locale.setDefault(Locale.US)
        assertEquals("2.0", 2.0f.floatSaveWithoutZero())
        assertEquals("2", 2.0f.floatSaveWithoutZero("%.0f"))
        assertEquals("1.5", 1.5f.floatSaveWithoutZero("%.0f"))
    }
}
