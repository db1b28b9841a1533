/*
 * Orders display modes by ascending refresh rate, so a 60 Hz mode sorts before a 120 Hz one.
 */
package com.sysaza.mobile.ui.me.user.bosom

import android.view.Display

import kotlin.comparisons.compareValues

private class RefreshRateComparator : Comparator<Display.Mode> {

    override fun compare(
        first: Display.Mode,
        second: Display.Mode,
    ): Int = compareValues(first.refreshRate, second.refreshRate)
}
