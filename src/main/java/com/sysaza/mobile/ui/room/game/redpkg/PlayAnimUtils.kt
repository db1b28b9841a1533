package com.sysaza.mobile.ui.room.game.redpkg

import android.view.View

/** The red packet's turn from the closed packet to its result. */
object PlayAnimUtils {
    /** Fades [hide] out and [show] in over 300 ms. */
    fun playSetResultAnim(show: View, hide: View) {
        hide.animate().alpha(0f).setDuration(300).withEndAction {
            hide.visibility = View.INVISIBLE
            hide.alpha = 1f
        }.start()
        show.alpha = 0f
        show.visibility = View.VISIBLE
        show.animate().alpha(1f).setDuration(300).start()
    }
}
