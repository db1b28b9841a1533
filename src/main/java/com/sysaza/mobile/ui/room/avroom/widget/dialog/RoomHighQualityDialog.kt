/*
 * Shows a centered dialog sized 250 by 230 dp, converted to pixels, that closes when b is tapped.
 * It opens with the fragment-open transition and adds a back-stack entry.
 */
package com.sysaza.mobile.ui.room.avroom.widget.dialog

import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentTransaction
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.DialogRoomHighqualityBinding
import com.sysaza.mobile.utils.ext.dp2px

class RoomHighQualityDialog : BaseDiaFragment<DialogRoomHighqualityBinding>(DialogRoomHighqualityBinding::inflate) {

    /**
     * The pair is width then height, both scaled from dp so the window keeps one physical size
     * across screen densities.
     */
    override fun getWindowWidthAndHeight() = 250.dp2px() to 230.dp2px()

    override fun initViews(view: View?) {
        binding.b.setOnClickListener { dismiss() }
    }

    override fun getWindowGravity() = Gravity.CENTER

    override fun getWindowAnimationStyle(): Int {
        return R.style.ChooseImgAnimationStyle
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        transaction.add(this@RoomHighQualityDialog, tag).addToBackStack(null)
        // The commit goes through even after the host has saved its state, so the dialog still
        // opens then, but that state may be lost.
        return transaction.commitAllowingStateLoss()
    }
}
