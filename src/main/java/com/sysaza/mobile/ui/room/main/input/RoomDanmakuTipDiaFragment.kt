/*
 * Shows a centred confirmation dialog saying that a highlighted message costs coins, with the gold
 * amount taken from the BulletComments passed in through newInstance. One button only dismisses
 * the dialog. The other runs the confirm callback and then dismisses it.
 */
package com.sysaza.mobile.ui.room.main.input

import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.blankj.utilcode.util.SpanUtils
import com.sysaza.base.core.room.BulletComments
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.LayoutVipDanmakuInputTipBinding
import com.sysaza.mobile.utils.ext.viewsNoRepeatClick

class RoomDanmakuTipDiaFragment : BaseDiaFragment<LayoutVipDanmakuInputTipBinding>(
    LayoutVipDanmakuInputTipBinding::inflate
) {
    private var bulletComments: BulletComments? = null

    /**
     * The caller sets this after newInstance. It is not stored in the arguments, so a fragment
     * rebuilt by the system falls back to this empty default.
     */
    var confirm: () -> Unit = {  }

    companion object {
        fun newInstance(bulletComments: BulletComments?): RoomDanmakuTipDiaFragment {
            val bundle = Bundle()
            bundle.putSerializable("bulletComments",bulletComments)
            val fragment = RoomDanmakuTipDiaFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initViews(view: View?) {
        // If no BulletComments was passed, bulletComments?.gold.toString() gives the text "null",
        // and that text is shown in the amount slot.
        bulletComments = arguments?.getSerializable("bulletComments") as BulletComments?
        SpanUtils.with(binding.firstTextView).append(getString(R.string.room_msg_highlights_coin_txt))
            .append(getString(R.string.room_edit_gold_txt,bulletComments?.gold.toString()))
            .create()

        viewsNoRepeatClick(binding.secondTextView) { dismissSafe() }
        // confirm runs before dismissal, so the callback fires while the dialog is still attached.
        viewsNoRepeatClick(binding.richTextView) {
            confirm()
            dismissSafe()
        }
    }

    override fun getWindowAnimationStyle(): Int {
        return R.style.CommonDialogAnim
    }

    override fun getWindowGravity(): Int = Gravity.CENTER
}
