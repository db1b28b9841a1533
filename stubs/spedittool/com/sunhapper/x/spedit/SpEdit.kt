// Stand-in for SpEditTool's insertSpannableString (library not served).
package com.sunhapper.x.spedit

import android.text.Editable
import android.text.Selection

/** Puts text at the cursor, replacing the selection, and leaves the cursor after it. */
fun insertSpannableString(editable: Editable, text: CharSequence) {
    var start = Selection.getSelectionStart(editable)
    var end = Selection.getSelectionEnd(editable)
    if (start < 0 || end < 0) {
        start = editable.length
        end = editable.length
    }
    editable.replace(minOf(start, end), maxOf(start, end), text)
    Selection.setSelection(editable, minOf(start, end) + text.length)
}
