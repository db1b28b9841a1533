// Stand-in for SpEditTool's BreakableSpan and IntegratedBgSpan (library not served).
package com.sunhapper.x.spedit.mention.span

import android.text.Spannable
import android.text.style.BackgroundColorSpan

/** A span that stops being one piece once its text is edited (isBreak answers that). */
interface BreakableSpan {
    fun isBreak(spannable: Spannable): Boolean
}

/** A span deleted as a whole; bgSpan marks it while it is selected for deletion. */
interface IntegratedBgSpan {
    var isShow: Boolean
    var bgSpan: BackgroundColorSpan?
}
