// Stand-in for SpEditTool's SpXEditText (library not served): an EditText that drops the spans whose
// text was edited (BreakableSpan) and deletes an IntegratedBgSpan as a whole on backspace.
package com.sunhapper.x.spedit.view

import android.content.Context
import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputConnectionWrapper
import androidx.appcompat.widget.AppCompatEditText
import com.sunhapper.x.spedit.mention.span.BreakableSpan
import com.sunhapper.x.spedit.mention.span.IntegratedBgSpan

open class SpXEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                s.getSpans(0, s.length, BreakableSpan::class.java)
                    .filter { it.isBreak(s) }
                    .forEach { s.removeSpan(it) }
            }
        })
    }

    /** Backspace right after an integrated span removes the whole span text. */
    private fun deleteIntegratedSpan(): Boolean {
        val text = text ?: return false
        val cursor = Selection.getSelectionStart(text)
        if (cursor != Selection.getSelectionEnd(text)) return false
        val span = text.getSpans(cursor, cursor, IntegratedBgSpan::class.java)
            .firstOrNull { text.getSpanEnd(it) == cursor } ?: return false
        // Backspace at the span's end deletes the whole span at once in this stub, and isShow and
        // bgSpan are never set, unlike SpEditTool, where the first backspace highlights the span
        // and a second one deletes it.
        text.delete(text.getSpanStart(span), cursor)
        return true
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean =
        (keyCode == KeyEvent.KEYCODE_DEL && deleteIntegratedSpan()) || super.onKeyDown(keyCode, event)

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
        val connection = super.onCreateInputConnection(outAttrs) ?: return null
        return object : InputConnectionWrapper(connection, true) {
            override fun deleteSurroundingText(beforeLength: Int, afterLength: Int): Boolean =
                (beforeLength == 1 && afterLength == 0 && deleteIntegratedSpan()) ||
                    super.deleteSurroundingText(beforeLength, afterLength)
        }
    }
}
