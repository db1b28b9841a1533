/*
 * A dialog fragment that shows one of several images picked by an integer type, then closes on
 * taps. The caller passes the type through create before the dialog is shown, because initViews
 * reads it to pick the image and which extra views to reveal. An optional listener set with
 * setOnItemClickListener runs only on the tap on binding.e.
 */
package com.sysaza.mobile.ui.room.dialog

import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.DialogImgStyleBinding
import com.sysaza.mobile.utils.ext.dp2px
import com.sysaza.mobile.utils.ext.noMultiClick

class ImgDialog : BaseDiaFragment<DialogImgStyleBinding>(DialogImgStyleBinding::inflate) {

    private var mImgType = 0
    private var mItemClickListener: OnItemClickListener? = null
    /**
     * The type must be stored before show, so that initViews sees it when the views are built.
     */
    fun create(fragmentManager: FragmentManager, mImgType: Int) {
        this.mImgType = mImgType
        show(fragmentManager)
    }

    override fun initViews(view: View?) {
        // Any type outside 1 to 7, including the default 0, sets no image and reveals no extra
        // views.
        when (mImgType) {
            1 -> {
                binding.b.visibility = View.VISIBLE
                binding.c.setImageResource(R.drawable.dialog_live_end)
            }

            2 -> {
                binding.c.setImageResource(R.drawable.check_weav_room)
                binding.e.visibility = View.VISIBLE
                binding.d.visibility = View.VISIBLE
            }
            3 -> {
                binding.c.setImageResource(R.drawable.img_activity_out)
            }
            4 -> {
                binding.c.setImageResource(R.drawable.img_no_balance)
            }
            5 -> {
                binding.c.setImageResource(R.drawable.img_kick_out_room)
            }
            6 -> {
                binding.c.setImageResource(R.drawable.img_video_music_out)
            }
            7 -> {
                binding.c.setImageResource(R.drawable.img_audio_music_out)
            }
        }
        binding.c.setOnClickListener {
            dismiss()
        }
        // The listener runs before dismiss; with no listener set, this tap only closes the dialog.
        binding.e.noMultiClick {
            this.mItemClickListener?.onItemClick()
            dismiss()
        }
        binding.d.noMultiClick {
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        val window = window
        // Runs on every start and adds 100 dp of bottom padding to the window's decor view.
        window?.decorView?.setPadding(0, 0, 0, 100.dp2px())
    }

    interface OnItemClickListener {
        fun onItemClick()
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        mItemClickListener = listener
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        transaction.add(this, tag)
            .addToBackStack(null)
        // commitAllowingStateLoss lets the dialog show even after the host has saved its state.
        // The returned value is the back stack entry id, since the transaction was added to the
        // back stack.
        return transaction.commitAllowingStateLoss()
    }
}
