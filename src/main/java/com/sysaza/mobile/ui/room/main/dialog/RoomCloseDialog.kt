package com.sysaza.mobile.ui.room.main.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import com.sysaza.mobile.databinding.DialogRoomCloseBinding

/**
 * What the room's close button offers: leave the room, minimise it to the float window, report
 * it or share it.
 */
class RoomCloseDialog(context: Context) : Dialog(context, android.R.style.Theme_Translucent_NoTitleBar) {

    interface RoomCloseDialogListener {
        fun onExit()
        fun onMinimize()
        fun onReport()
        fun onShare()
    }

    private var listener: RoomCloseDialogListener? = null

    fun setRoomCloseDialogListener(listener: RoomCloseDialogListener?) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DialogRoomCloseBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        binding.firstImage.setOnClickListener { dismiss() }
        binding.secondImage.setOnClickListener { dismiss(); listener?.onExit() }
        binding.thirdImage.setOnClickListener { dismiss(); listener?.onMinimize() }
        binding.fourthImage.setOnClickListener { dismiss(); listener?.onReport() }
        binding.fifthImage.setOnClickListener { dismiss(); listener?.onShare() }
    }
}
