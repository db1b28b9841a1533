// Stand-in for XPopup's CenterPopupView, BottomPopupView and AttachPopupView (library not served):
// a popup in the middle of the screen, along its bottom edge, or just below the atView (from its left edge,
// or up to its right edge when it sits on the right half of the screen).
package com.lxj.xpopup.core

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout

abstract class CenterPopupView(context: Context) : BasePopupView(context)

abstract class BottomPopupView(context: Context) : BasePopupView(context) {
    override fun popupLayoutParams() = FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM
    )
}

abstract class AttachPopupView(context: Context) : BasePopupView(context) {
    override fun popupLayoutParams(): FrameLayout.LayoutParams {
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.START
        )
        popupInfo.atView?.let { anchor ->
            val location = IntArray(2)
            anchor.getLocationOnScreen(location)
            // An anchor on the right half of the screen gets the popup's right edge at its own, as XPopup does.
            val right = resources.displayMetrics.widthPixels - location[0] - anchor.width
            if (right < location[0]) { params.gravity = Gravity.TOP or Gravity.END; params.rightMargin = right + popupInfo.offsetX }
            else params.leftMargin = location[0] + popupInfo.offsetX
            params.topMargin = location[1] + anchor.height + popupInfo.offsetY
        }
        return params
    }
}
