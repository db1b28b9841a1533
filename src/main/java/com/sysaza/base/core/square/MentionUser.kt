/*
 * Represents one mentioned user inside editable text: getSpannableString builds a colored "@name"
 * segment tagged with this object, and isBreak later compares the tagged text with that same
 * display text. The color span is state shared by the two calls, so getSpannableString must run
 * first for isBreak to have a color to strip.
 */
package com.sysaza.base.core.square

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import com.sunhapper.x.spedit.mention.span.BreakableSpan
import com.sunhapper.x.spedit.mention.span.IntegratedBgSpan

class MentionUser(val name: String = "") : BreakableSpan, IntegratedBgSpan {

    override var isShow: Boolean = false
    override var bgSpan: BackgroundColorSpan? = null
    /**
     * Keeps the exact color span object so isBreak can remove it; stays null before
     * getSpannableString runs and after removal.
     */
    private var styleSpan: Any? = null

    private fun getDisplayText(): CharSequence {
        return "@$name"
    }

    fun getSpannableString(): Spannable {
        styleSpan = ForegroundColorSpan(Color.parseColor("#1195ff"))
        val string = SpannableString(getDisplayText())
        string.setSpan(styleSpan, 0, string.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Tagging the segment with this object lets isBreak find its current bounds through
        // getSpanStart and getSpanEnd.
        string.setSpan(this, 0, string.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The trailing space sits outside both spans, since they were set on the inner string
        // only.
        return SpannableStringBuilder().append(string).append(" ")
    }

    override fun isBreak(spannable: Spannable): Boolean {
        val start = spannable.getSpanStart(this)
        val end = spannable.getSpanEnd(this)
        // Absent spans report -1 bounds, so they count as unbroken; e.g. name "ann" whose text was
        // edited to "@an" no longer equals "@ann" and is broken.
        val isBreak =
            start >= 0 && end >= 0 && spannable.subSequence(start, end).toString() != getDisplayText()
        if (isBreak) {
            styleSpan?.let {
                spannable.removeSpan(it)
                styleSpan = null
            }
        }
        return isBreak
    }

    override fun toString(): String {
        return "MentionUser{" +
                "name=" + name + '}'
    }

}
