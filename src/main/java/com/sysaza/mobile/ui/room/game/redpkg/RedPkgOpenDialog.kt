package com.sysaza.mobile.ui.room.game.redpkg

import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import com.sysaza.base.core.room.RedPkg
import com.sysaza.mobile.R
import com.sysaza.mobile.databinding.DialogRedPkgOpenBinding
import com.sysaza.mobile.utils.ext.loadUrl

/**
 * A red packet pulled in the room: its sender, message and what the user got; tapping the packet shows it in
 * [RedPkgFragment] (the one it was pulled from, or a new one), the close button dismisses it.
 */
class RedPkgOpenDialog(context: Context, private val redPkg: RedPkg) : Dialog(context, R.style.DialogScaleAnimStyle) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DialogRedPkgOpenBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        binding.avatarImage.loadUrl(redPkg.userAvatar)
        binding.titleText.text = redPkg.userNick
        binding.firstText.text = redPkg.msg
        binding.secondText.text = numberFormat(redPkg.redAmount.toDouble())
        binding.closeImage.setOnClickListener { dismiss() }
        binding.firstImage.setOnClickListener {
            dismiss()
            // The packet's screen the pull came from is under this card; it opens anew only when gone.
            context.findFragmentActivity()?.takeIf { it.supportFragmentManager.fragments.none { f -> f is RedPkgFragment } }?.let {
                RedPkgFragment().show(it.supportFragmentManager, redPkg.type, redPkg.roomUid.toString(), redPkg.id.toString())
            }
        }
    }

    private fun Context.findFragmentActivity(): FragmentActivity? {
        var c: Context? = this
        while (c is ContextWrapper) {
            if (c is FragmentActivity) return c
            c = c.baseContext
        }
        return null
    }
}
