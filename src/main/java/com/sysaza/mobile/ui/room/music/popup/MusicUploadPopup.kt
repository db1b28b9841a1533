/*
 * Centered popup, capped at two thirds of the app width, that shows the given text with its last
 * four characters as a tinted, clickable link. Tapping the link copies a fixed song-list address
 * to the clipboard, shows a copied toast and closes the popup. The cancel view only closes it.
 */
package com.sysaza.mobile.ui.room.music.popup

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.sysaza.mobile.R

class MusicUploadPopup(
    context: Context,
    val content: String
) : CenterPopupView(context) {

    override fun getImplLayoutId() = R.layout.popup_music_upload

    override fun getMaxWidth(): Int {
        return (XPopupUtils.getAppWidth(context) * .66f).toInt()
    }

    override fun onCreate() {
        super.onCreate()
        val tvContentPopup = findViewById<TextView>(R.id.tvContentPopup)
        // content must be at least four characters long, or the span start is negative and setSpan
        // throws.
        val spannableString = SpannableString(content)
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                //获取剪贴板管理器：
                val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                cm.setPrimaryClip(
                    ClipData.newPlainText(
                        "Label_MusicUpLoad",
                        "https://api.music-share.example/#/songList"
                    )
                )
                Toast.makeText(context, R.string.text_copied, Toast.LENGTH_SHORT).show()
                dismiss()
            }
        }, content.length - 4, content.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // This uses the same range as the click span, so a 20-character content colors indices 16
        // to 19.
        spannableString.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.button_color)),
            content.length - 4,
            content.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The ClickableSpan receives taps only through LinkMovementMethod; without it the link
        // text does nothing.
        tvContentPopup.movementMethod = LinkMovementMethod.getInstance()
        tvContentPopup.text = spannableString
        findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            dismiss()
        }
    }
}
