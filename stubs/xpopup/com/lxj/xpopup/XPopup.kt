// Stand-in for XPopup's XPopup.Builder (library not served): collects the options and hands them to the popup.
package com.lxj.xpopup

import android.content.Context
import android.view.View
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.PopupInfo

class XPopup {
    /**
     * The context goes unused, whereas XPopup's Builder keeps it for the popups it builds.
     */
    class Builder(context: Context?) {
        private val info = PopupInfo()

        fun hasShadowBg(value: Boolean) = apply { info.hasShadowBg = value }
        fun shadowBgColor(color: Int) = apply { info.shadowBgColor = color }
        fun dismissOnTouchOutside(value: Boolean) = apply { info.dismissOnTouchOutside = value }
        fun dismissOnBackPressed(value: Boolean) = apply { info.dismissOnBackPressed = value }
        fun isDestroyOnDismiss(value: Boolean) = apply { info.isDestroyOnDismiss = value }
        fun autoDismiss(value: Boolean) = apply { info.autoDismiss = value }
        fun atView(view: View) = apply { info.atView = view }
        fun offsetX(px: Int) = apply { info.offsetX = px }
        fun offsetY(px: Int) = apply { info.offsetY = px }
        fun navigationBarColor(color: Int) = apply { info.navigationBarColor = color }
        fun isLightNavigationBar(value: Boolean) = apply { info.isLightNavigationBar = value }
        /**
         * Only stored: nothing here drags, while XPopup's bottom popups drag down to close.
         */
        fun enableDrag(value: Boolean) = apply { info.enableDrag = value }
        fun hasNavigationBar(value: Boolean) = apply { info.hasNavigationBar = value }
        fun isRequestFocus(value: Boolean) = apply { info.isRequestFocus = value }

        fun asCustom(popupView: BasePopupView): BasePopupView = popupView.also { it.popupInfo = info }
    }
}
