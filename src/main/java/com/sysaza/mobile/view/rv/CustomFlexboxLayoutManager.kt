package com.sysaza.mobile.view.rv

import android.content.Context

import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager

/**
 * Wrapping rows of tags that can be folded to [setMaxShowLine] rows; [toggle] opens and folds
 * them and tells the fold state listener.
 */
open class CustomFlexboxLayoutManager(context: Context?) : FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP) {

    enum class State { FOLD, OPEN }

    private companion object {
        /** FlexContainer.NOT_SET: no line limit (the interface itself isn't public). */
        const val NOT_SET = -1
    }

    interface OnFoldStateListener {
        fun stateChange(state: State)
    }

    private var maxShowLine = NOT_SET
    private var listener: OnFoldStateListener? = null
    var state = State.OPEN
        private set

    fun setMaxShowLine(lines: Int) {
        maxShowLine = lines
        setState(if (lines > 0) State.FOLD else State.OPEN)
    }

    fun setFoldStateListener(listener: OnFoldStateListener?) {
        this.listener = listener
    }

    fun toggle() {
        setState(if (state == State.FOLD) State.OPEN else State.FOLD)
    }

    private fun setState(state: State) {
        this.state = state
        maxLine = if (state == State.FOLD && maxShowLine > 0) maxShowLine else NOT_SET
        requestLayout()
        listener?.stateChange(state)
    }
}
