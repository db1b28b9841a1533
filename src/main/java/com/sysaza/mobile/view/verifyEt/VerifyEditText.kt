/*
 * Builds one HelperEditText per count, each holding a single digit and sharing the row equally.
 * Each box's text watcher moves focus forward and checks the joined code. Each box's delete
 * listener steps back to the box before it. Because content joins every box, the listener only
 * sees a code whose length equals the number of boxes.
 */
package com.sysaza.mobile.view.verifyEt

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import android.widget.LinearLayout
import com.sysaza.mobile.R

/**
 * A row of one-digit boxes for a verification code (app:verifyCount, 6 by default). Typing moves
 * to the next box, delete on an empty box goes back, and a full code goes to the listener.
 */
class VerifyEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    fun interface InputCompleteListener {
        fun inputComplete(view: VerifyEditText, content: String)
    }

    /**
     * A box's index here matches its child index and the i captured by its listeners.
     */
    private val boxes = mutableListOf<HelperEditText>()
    private var listener: InputCompleteListener? = null

    val content: String
        get() = boxes.joinToString("") { it.text?.toString().orEmpty() }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        val a = context.obtainStyledAttributes(attrs, R.styleable.VerifyEditText)
        // A count of 0 or less creates no boxes.
        val count = a.getInt(R.styleable.VerifyEditText_verifyCount, 6)
        a.recycle()
        repeat(count) { i ->
            val box = HelperEditText(context).apply {
                gravity = Gravity.CENTER
                inputType = InputType.TYPE_CLASS_NUMBER
                // Limiting each box to one character keeps content's length equal to the number of
                // filled boxes.
                filters = arrayOf(InputFilter.LengthFilter(1))
                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                    override fun afterTextChanged(s: Editable?) {
                        // Clearing a box neither moves focus nor reports anything.
                        if (s.isNullOrEmpty()) return
                        // The last box keeps focus once it is filled.
                        if (i < boxes.size - 1) boxes[i + 1].requestFocus()
                        val code = content
                        // With 6 boxes, this fires as soon as a box gets text while the other five
                        // hold digits, whichever box that is.
                        if (code.length == boxes.size) listener?.inputComplete(this@VerifyEditText, code)
                    }
                })
                // Delete on an empty box, other than the first, empties the box before it and
                // moves focus there.
                setDeleteEventListener { _, keyCode, event ->
                    if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN &&
                        text.isNullOrEmpty() && i > 0
                    ) {
                        // The previous box is emptied first, so its watcher returns early and does
                        // not push focus forward again.
                        boxes[i - 1].setText("")
                        boxes[i - 1].requestFocus()
                    }
                    false
                }
            }
            boxes += box
            addView(box, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    fun setInputCompleteListener(listener: InputCompleteListener?) {
        this.listener = listener
    }

    fun clearText() {
        // Each cleared box triggers its watcher with empty text, which returns early, so focus
        // only moves on the next line.
        boxes.forEach { it.setText("") }
        boxes.firstOrNull()?.requestFocus()
    }
}
