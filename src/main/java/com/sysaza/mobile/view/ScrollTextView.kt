/*
 * A text view that scrolls its own content and keeps touch gestures from being taken over by an
 * enclosing scrolling parent.
 */
package com.sysaza.mobile.view

import android.content.Context
import android.text.method.ScrollingMovementMethod
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.appcompat.widget.AppCompatTextView

class ScrollTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, style: Int = 0) :
    AppCompatTextView(context, attrs, style) {

    init {
        movementMethod = ScrollingMovementMethod.getInstance()
    }

    /**
     * This runs on every event, so the parent never intercepts a gesture that starts here.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        parent.requestDisallowInterceptTouchEvent(true)
        return super.dispatchTouchEvent(event)
    }
}
