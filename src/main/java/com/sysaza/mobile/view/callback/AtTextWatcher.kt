/*
 * Tracks @-mentions in an EditText. Typing '@' records its position and calls the listener, and
 * insertTextForAt writes the chosen text plus an end-flag character after that '@'. Deleting that
 * flag later removes the whole mention back to its '@'.
 */
package com.sysaza.mobile.view.callback

import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.widget.EditText

class AtTextWatcher(
    var mListener: AtListener? = null
) : TextWatcher {

    private var mAtIndex = -1
    private var mEndFlagIndex = -1
    private var mAtEndFlag = '\u2005'

    /**
     * A single removed or replaced character equal to the end flag marks a mention to delete once
     * the edit is applied.
     */
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        if (count == 1) {
            if (s[start] == mAtEndFlag) {
                mEndFlagIndex = start
            }
        }
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (count == 1) {
            if (s[start] == '@') {
                mAtIndex = start
                mListener?.triggerAt()
            }
        }
    }

    override fun afterTextChanged(s: Editable) {
        if (mEndFlagIndex != -1) {
            val endFlagIndex = mEndFlagIndex
            var startIndex = endFlagIndex - 1
            while (startIndex != -1) {
                if (s[startIndex] == '@') {
                    break
                } else {
                    startIndex--
                }
            }
            // Reset before s.delete, because that delete fires this watcher again and would
            // otherwise repeat the removal.
            mEndFlagIndex = -1
            if (startIndex != -1) {
                s.delete(startIndex, endFlagIndex)
            }
        }
    }

    fun insertTextForAt(et: EditText, text: CharSequence?) {
        if (mAtIndex == -1) {
            return
        }
        // Example: with "hi @" the '@' is at 3, so "Bob" plus the flag goes in at 4.
        et.text.insert(
            mAtIndex + 1, SpannableStringBuilder(text).append(mAtEndFlag).toString()
        )
    }

    interface AtListener {
        fun triggerAt()
    }
}
