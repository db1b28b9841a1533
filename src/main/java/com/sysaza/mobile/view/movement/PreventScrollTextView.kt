package com.sysaza.mobile.view.movement

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A text view that never scrolls its text, even with a movement method for tappable spans. */
class PreventScrollTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {
    override fun scrollTo(x: Int, y: Int) = Unit
}
