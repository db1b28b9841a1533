package com.sysaza.mobile.ui.room.gift

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

class WeekStarTextLayoutListener(
    private val text1: String,
    private val text2: String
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
        val width1 = tv.paint.measureText(text1)
        // If text1 overflows one line, join with a space; otherwise break after it.
        val text = if (width1 > available) "$text1 $text2" else "$text1\n$text2"
        val sb = SpannableStringBuilder(text)
        // Both separators are one character, so the colour covers only text2: text1 "ab" starts it
        // at index 3.
        sb.setSpan(ForegroundColorSpan(Color.parseColor("#FFF17F")), text1.length + 1, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        tv.text = sb
    }

}
