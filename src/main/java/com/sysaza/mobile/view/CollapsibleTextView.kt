package com.sysaza.mobile.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Text folded to [collapsedLines] lines that a tap opens and folds again; [setContentText] sets
 * it folded and tells the listener of each change (true when opened).
 */
class CollapsibleTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {
    var collapsedLines = 5
    var isExpanded = false
        private set
    private var listener: ((Boolean) -> Unit)? = null

    init {
        setOnClickListener { setExpanded(!isExpanded) }
    }

    fun setContentText(text: CharSequence?, listener: ((Boolean) -> Unit)?) {
        this.listener = listener
        this.text = text
        isExpanded = false
        maxLines = collapsedLines
    }

    fun setExpanded(expanded: Boolean) {
        isExpanded = expanded
        maxLines = if (expanded) Int.MAX_VALUE else collapsedLines
        listener?.invoke(expanded)
    }
}
