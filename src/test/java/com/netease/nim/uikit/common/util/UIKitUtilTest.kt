/*
 * Checks TimeUtil's day-relative message times at four distances, in long and short form, plus
 * StringUtil.isEmpty on null and blank text. Dates are built from the current calendar, so the
 * expected strings hold on whatever day the test runs.
 */
package com.netease.nim.uikit.common.util

import com.netease.nim.uikit.common.util.string.StringUtil
import com.netease.nim.uikit.common.util.sys.TimeUtil
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The message-time and empty-text rules the chat lists and notices rest on. */
class UIKitUtilTest {

    private fun at(year: Int, month: Int, day: Int, hour: Int, minute: Int): Long =
        Calendar.getInstance().apply { set(year, month, day, hour, minute, 0) }.timeInMillis

    @Test
    fun messageTimesByDay() {
        val now = Calendar.getInstance()
        // 00:05 is today at any time the test runs, since it is never later than now.
        val today = at(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH), 0, 5)
        assertEquals("00:05", TimeUtil.getTimeShow(today, true))

        // Taking exactly 24 hours off today's 00:05 gives 00:05 on the previous day.
        val yesterday = today - 24L * 3600 * 1000
        assertEquals("Yesterday 00:05", TimeUtil.getTimeShow(yesterday, false))
        assertEquals("Yesterday", TimeUtil.getTimeShow(yesterday, true))

        // the first of a month of this year that is neither today nor yesterday
        val month = if (now.get(Calendar.MONTH) == Calendar.JANUARY) Calendar.DECEMBER else Calendar.JANUARY
        val thisYear = at(now.get(Calendar.YEAR), month, 1, 9, 30)
        // In May, for example, the date is January 1, so the expected strings are "01-01 09:30"
        // and "01-01".
        val md = if (month == Calendar.JANUARY) "01-01" else "12-01"
        assertEquals("$md 09:30", TimeUtil.getTimeShow(thisYear, false))
        assertEquals(md, TimeUtil.getTimeShow(thisYear, true))

        val otherYear = at(2020, Calendar.MARCH, 4, 15, 6)
        assertEquals("2020-03-04 15:06", TimeUtil.getTimeShow(otherYear, false))
        assertEquals("2020-03-04", TimeUtil.getTimeShow(otherYear, true))
        assertEquals("2020-03-04", TimeUtil.getDateTimeString(otherYear, "yyyy-MM-dd"))
    }

    @Test
    fun blankTextIsEmpty() {
        assertTrue(StringUtil.isEmpty(null))
        assertTrue(StringUtil.isEmpty(""))
        assertTrue(StringUtil.isEmpty("  "))
        // Only text that still has characters after trimming counts as non-empty.
        assertFalse(StringUtil.isEmpty(" a "))
    }
}
