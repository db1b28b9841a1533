/*
 * Centered XPopup dialog that shows a message with two buttons and can run a callback. The message
 * comes from a string resource in the primary constructor or from a plain string in the secondary
 * one, which passes contentId 0 so that the string is used.
 */
package com.sysaza.mobile.base

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.sysaza.mobile.R
import com.ruffian.library.widget.RTextView

class BaseConfirmPopup(
    context: Context,
    private var contentId:Int = 0,
    private var confirmTextId:Int = R.string.confirm,
    private var confirm: () -> Unit = {}): CenterPopupView(context) {
    private var contentString:String? = null
    constructor(
        context: Context,
        contentString:String? = "",
        confirmTextId:Int = R.string.confirm,
        confirm: () -> Unit = {}): this(context,0,confirmTextId, confirm) {
        this.contentString = contentString
    }
    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        // A nonzero contentId wins; with 0 the plain string is shown, e.g. BaseConfirmPopup(ctx,
        // "Delete?") shows "Delete?".
        findViewById<TextView>(R.id.tvContent).text = if(contentId != 0) context.getString(contentId) else contentString
        findViewById<RTextView>(R.id.tvConfirm).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.tvCancel).apply {
            text = context.getString(confirmTextId)
            // Only this view runs the confirm callback, and the callback runs before the popup is
            // dismissed.
            setOnClickListener {
                confirm()
                dismiss()
            }
        }
    }

    override fun getImplLayoutId(): Int = R.layout.base_confirm_popup
}
