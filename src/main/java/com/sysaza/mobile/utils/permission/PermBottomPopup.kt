/*
 * A bottom popup that shows a message, a cancel button that dismisses it, and a confirm button
 * with a configurable label. The confirm button runs the supplied callback and then dismisses the
 * popup. Views are looked up in onCreate from the layout returned by getImplLayoutId.
 */
package com.sysaza.mobile.utils.permission

import android.content.Context
import android.widget.TextView
import com.lxj.xpopup.core.BottomPopupView
import com.sysaza.mobile.R
import com.ruffian.library.widget.RTextView

class PermBottomPopup(
    context: Context,
    private var contentId: Int = 0,
    private var confirmTextId: Int = R.string.certified,
    private var confirm: () -> Unit = {}
) : BottomPopupView(context) {

    private var contentString: String? = null

    override fun onCreate() {
        super.onCreate()
        // A contentId of 0 means no string resource was given, and the text then comes from
        // contentString.
        findViewById<TextView>(R.id.dialog_content_txt).text =
            if (contentId != 0) context.getString(contentId) else contentString
        findViewById<RTextView>(R.id.dialog_negative_tv).setOnClickListener { dismiss() }
        val confirmTv = findViewById<TextView>(R.id.dialog_positive_tv)
        confirmTv.text = confirmTv.context.getString(confirmTextId)
        // The callback runs before dismiss, so it is invoked while the popup is still shown.
        confirmTv.setOnClickListener {
            confirm()
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.perm_dialog_layout
    }
}
