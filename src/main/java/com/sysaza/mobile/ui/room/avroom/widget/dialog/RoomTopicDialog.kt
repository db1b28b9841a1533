/*
 * Shows the current room's notice and description in a centered dialog, with prompt strings when
 * either is empty, and tapping c or b closes it. onStart makes the window background transparent
 * and sizes the window to its content.
 */
package com.sysaza.mobile.ui.room.avroom.widget.dialog

import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentTransaction
import com.sysaza.base.core.manager.AvRoomDataManager
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.DialogRoomTopicBinding

/**
 * 公告
 */
class RoomTopicDialog : BaseDiaFragment<DialogRoomTopicBinding>(
    DialogRoomTopicBinding::inflate
) {

    override fun initViews(view: View?) {
        // If no room info is loaded, both text views keep whatever the layout gives them, and only
        // the close listeners below are set.
        AvRoomDataManager.get().roomInfo?.let { room ->
            if (!TextUtils.isEmpty(room.roomNotice)) {
                binding.e.text = room.roomNotice
            } else {
                binding.e.text = getString(R.string.avroom_add_announcement)
            }
            // TextUtils.isEmpty treats null and an empty string the same, so either one shows the
            // add-topic prompt.
            if (!TextUtils.isEmpty(room.roomDesc)) {
                binding.f.text = room.roomDesc
            } else {
                binding.f.text = getString(R.string.avroom_add_topic)
            }
        }
        binding.c.setOnClickListener { dismiss() }
        binding.b.setOnClickListener { dismiss() }
    }

    override fun getWindowGravity(): Int {
        return Gravity.CENTER
    }

    override fun getWindowAnimationStyle(): Int {
        return R.style.ChooseImgAnimationStyle
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        if (window != null) {
            // A zero-color drawable is fully transparent, so only the layout's own background
            // shows around the content.
            window.setBackgroundDrawable(ColorDrawable(0))
            // The window wraps its content rather than filling the screen.
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // The back key can close the dialog.
            isCancelable = true
        }
    }

    /**
     * Adds the dialog with the open transition and a back-stack entry. The commit still runs after
     * the host has saved its state, and that state may be lost.
     */
    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        transaction.add(this@RoomTopicDialog, tag).addToBackStack(null)
        return transaction.commitAllowingStateLoss()
    }
}
