/*
 * Shows a centered dialog with the current room's notice and description, read from
 * AvRoomDataManager when the views are set up. Caution strings stand in when either text is empty.
 * Either image dismisses the dialog. show adds it to the back stack, and onStart makes its window
 * transparent and sized to its content.
 */
package com.sysaza.mobile.ui.room.main.setting.topic

import android.graphics.Color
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

class RoomTopicDialog : BaseDiaFragment<DialogRoomTopicBinding>(DialogRoomTopicBinding::inflate) {

    override fun initViews(view: View?) {
        val roomInfo = AvRoomDataManager.get().roomInfo
        // With no room info held, both texts keep whatever the layout defines.
        if (roomInfo != null) {
            if (!TextUtils.isEmpty(roomInfo.roomNotice)) {
                binding.firstText.text = roomInfo.roomNotice
            } else {
                binding.firstText.text = getString(R.string.room_announcement_caution)
            }

            if (!TextUtils.isEmpty(roomInfo.roomDesc)) {
                binding.secondText.text = roomInfo.roomDesc
            } else
                binding.secondText.text = getString(R.string.room_description_caution)
        }

        binding.secondImage.setOnClickListener {
            dismissSafe()
        }
        binding.firstImage.setOnClickListener {
            dismissSafe()
        }

    }


    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        // Adding to the back stack lets Back pop the dialog as a fragment transaction.
        transaction.add(this, tag).addToBackStack(null)
        // Allowing state loss avoids an exception once the host has saved its state, but then the
        // dialog is not restored; returns the back stack entry id.
        return transaction.commitAllowingStateLoss()
    }

    override fun onStart() {
        super.onStart();
        val dialog = dialog
        if (null != dialog) {
            val window = dialog.window
            if (null != window) {
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // Wrap-content sizing plus the transparent background lets the layout draw the
                // visible card.
                window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                isCancelable = true
            }
        }
    }

    override fun getWindowAnimationStyle(): Int {
        return R.style.BottomDialogAnimation
    }

    override fun getWindowGravity(): Int {
        return Gravity.CENTER
    }
}
