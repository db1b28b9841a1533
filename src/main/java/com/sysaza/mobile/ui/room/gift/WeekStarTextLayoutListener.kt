package com.sysaza.mobile.ui.room.gift

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

class WeekStarTextLayoutListener(
    private val leadText: String,
    private val highlightText: String
): View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Runs once, so setting the text below cannot trigger this listener again.
        v.removeOnLayoutChangeListener(this)
        val tv = v as TextView
        val available = tv.width - tv.paddingLeft - tv.paddingRight
        val leadWidth = tv.paint.measureText(leadText)
        // If leadText overflows one line, join with a space; otherwise break after it.
        val text = if (leadWidth > available) "$leadText $highlightText" else "$leadText\n$highlightText"
        val sb = SpannableStringBuilder(text)
        // Both separators are one character, so the colour covers only highlightText: leadText "ab"
        // starts it at index 3.
        sb.setSpan(ForegroundColorSpan(Color.parseColor("#FFF17F")), leadText.length + 1, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        tv.text = sb
    }

}
