/*
 * On each timer tick, writes the time left out of a total number of seconds into the fragment's
 * text view as minutes and seconds.
 */
package com.sysaza.mobile.ui.room.main

import com.sysaza.mobile.R
import io.reactivex.rxjava3.functions.Consumer

private class RedPkgCountDownConsumer(
    private val totalTime: Long,
    private val fragment: AudioRoomFragment
) : Consumer<Long> {
    override fun accept(elapsedSeconds: Long) {
        // Remaining time shown as minutes and seconds
        val min = (totalTime - elapsedSeconds) / 60
        // For example, a totalTime of 125 with 3 elapsed leaves 122, shown as 2 minutes and 2
        // seconds.
        val second = (totalTime - elapsedSeconds) % 60
        fragment.binding.shapeText.text = fragment.getString(
            R.string.redpkg_giveaway_et_text,
            min, second
        )
    }
}
