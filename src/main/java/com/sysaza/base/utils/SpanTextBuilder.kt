package com.sysaza.base.utils

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorInt

/**
 * Builds one text from pieces, each drawn in its own colour (the room's system messages).
 */
object SpanTextBuilder {

    class Item(val text: CharSequence?, @ColorInt val color: Int)

    fun item(text: CharSequence?, @ColorInt color: Int): Item = Item(text, color)

    /** The pieces in order; an empty piece adds nothing. */
    fun build(items: List<Item>): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        items.forEach { item ->
            if (item.text.isNullOrEmpty()) return@forEach
            val start = builder.length
            builder.append(item.text)
            builder.setSpan(ForegroundColorSpan(item.color), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return builder
    }
}
