// Stand-in for XPopup's BasePopupView (library not served): a custom popup view shown in a full-screen
// Dialog over an optional shadow, with the onCreate/onShow/beforeDismiss/onDismiss callbacks.
package com.lxj.xpopup.core

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

abstract class BasePopupView(context: Context) : FrameLayout(context) {
    var popupInfo: PopupInfo = PopupInfo()
    private var dialog: Dialog? = null
    private var created = false

    val isShow: Boolean get() = dialog?.isShowing == true

    protected open fun getImplLayoutId(): Int = 0
    protected open fun getMaxWidth(): Int = 0
    protected open fun onCreate() {}
    protected open fun onShow() {}
    protected open fun beforeDismiss() {}
    protected open fun onDismiss() {}

    /** Where the popup sits in the screen-sized shadow layer. */
    internal open fun popupLayoutParams(): FrameLayout.LayoutParams = FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER
    )

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val max = getMaxWidth()
        val size = MeasureSpec.getSize(widthMeasureSpec)
        val spec = if (max > 0 && (size == 0 || size > max)) MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST) else widthMeasureSpec
        super.onMeasure(spec, heightMeasureSpec)
    }

    /**
     * The popup appears at once with no show animation, and onShow runs right away, while XPopup
     * animates the popup in and calls onShow once the animation ends.
     */
    open fun show(): BasePopupView {
        if (isShow) return this
        if (!created) {
            if (getImplLayoutId() != 0) LayoutInflater.from(context).inflate(getImplLayoutId(), this, true)
            isClickable = true
            created = true
            onCreate()
        }
        val info = popupInfo
        val shadow = FrameLayout(context).apply {
            setBackgroundColor(
                if (!info.hasShadowBg) Color.TRANSPARENT
                else if (info.shadowBgColor != 0) info.shadowBgColor else 0x7F000000
            )
            setOnClickListener { if (info.dismissOnTouchOutside) dismiss() }
        }
        (parent as? ViewGroup)?.removeView(this)
        shadow.addView(this, popupLayoutParams())
        dialog = Dialog(context, android.R.style.Theme_Translucent_NoTitleBar).apply {
            setContentView(shadow)
            setCancelable(info.dismissOnBackPressed)
            setOnCancelListener { beforeDismiss() }
            setOnDismissListener { popupDismissed() }
            window?.let { window ->
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                if (info.navigationBarColor != 0) window.navigationBarColor = info.navigationBarColor
                if (info.isLightNavigationBar && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    window.decorView.systemUiVisibility =
                        window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                }
            }
            show()
        }
        onShow()
        return this
    }

    /**
     * No dismiss animation plays: the Dialog closes at once and onDismiss comes from its dismiss
     * listener, while XPopup animates the popup out first and calls onDismiss after that.
     */
    open fun dismiss() {
        if (!isShow) return
        beforeDismiss()
        dialog?.dismiss()
    }

    private fun popupDismissed() {
        dialog = null
        (parent as? ViewGroup)?.removeView(this)
        onDismiss()
        if (popupInfo.isDestroyOnDismiss) {
            removeAllViews()
            created = false
        }
    }
}

/** The options the builder sets. */
class PopupInfo {
    var hasShadowBg = true
    var shadowBgColor = 0
    var dismissOnTouchOutside = true
    var dismissOnBackPressed = true
    var isDestroyOnDismiss = false
    var autoDismiss = true
    var atView: View? = null
    var offsetX = 0
    var offsetY = 0
    var navigationBarColor = 0
    var isLightNavigationBar = false
    var enableDrag = true
    var hasNavigationBar = true
    var isRequestFocus = true
}
