/*
 * Shows a dialog whose image and extra text views depend on a type that must be set before it is
 * shown. create stores the type and then shows the dialog, and initViews reads that type when the
 * view is built. Tapping the image or the first text only closes the dialog. Tapping the second
 * text notifies the registered listener first and then closes it. The dialog is added through a
 * custom transaction that goes on the back stack.
 */
package com.sysaza.mobile.ui.room.game.assistance

import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.DialogImgStyleBinding
import com.sysaza.mobile.utils.ext.dp2px
import com.sysaza.mobile.utils.ext.noMultiClick

class ImgDialog :
    BaseDiaFragment<DialogImgStyleBinding>(DialogImgStyleBinding::inflate) {

    // 1 or 2: picks the image and which extra views are shown
    private var mImgType = 0

    fun create(
        fragmentManager: FragmentManager,
        mImgType: Int
    ) {
        // Set before show because initViews reads it later; a value other than 1 or 2 leaves the
        // layout's default image and visibility unchanged.
        this.mImgType = mImgType
        show(fragmentManager)
    }

    override fun initViews(view: View?) {
        when (mImgType) {
            1 -> {
                binding.firstImage.visibility = View.VISIBLE
                binding.secondImage.setImageResource(R.drawable.ic_img_glory_two)
            }
            2 -> {
                binding.secondImage.setImageResource(R.drawable.ic_img_glory_three)
                binding.secondText.visibility = View.VISIBLE
                binding.firstText.visibility = View.VISIBLE
            }
        }

        binding.secondImage.setOnClickListener {
            dismissSafe()
        }

        // The listener runs before dismissal; with no listener registered, the tap only dismisses.
        binding.secondText.noMultiClick {
            mItemClickListener?.onItemClick()
            dismissSafe()
        }

        binding.firstText.noMultiClick {
            dismissSafe()
        }
    }

    override fun onStart() {
        super.onStart()
        // Pads the bottom of the window's decor view by 100 dp each time the dialog starts; there
        // is no padding if the window is null.
        window?.decorView?.setPadding(
            0,
            0,
            0,
            100.dp2px()
        )
    }

    private var mItemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener) {
        mItemClickListener = listener
    }

    interface OnItemClickListener {
        fun onItemClick()
    }

    /**
     * addToBackStack(null) lets a back press pop the dialog, and commitAllowingStateLoss avoids an
     * exception when the state has already been saved, at the risk of losing the transaction on
     * restore.
     */
    override fun show(transaction: FragmentTransaction, tag: String?) =
        transaction.run {
            setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            add(this@ImgDialog, tag)
            addToBackStack(null)
            commitAllowingStateLoss()
        }
}
