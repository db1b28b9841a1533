/*
 * Shows a result dialog for up to two VIP game rewards. newInstance writes the reward list into
 * the arguments bundle as JSON, and initViews parses it back. initViews then shows one or both
 * view groups depending on the list size. handleText and handleImage fill each group, choosing VIP
 * or peach resources by giftId. onStart pads the dialog's decor view by 15dp on each side.
 */
package com.sysaza.mobile.ui.me.vip

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import com.sysaza.base.core.user.bean.VipGame
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.LayoutVipGameResultBinding
import com.sysaza.mobile.utils.ext.dp2px

class VipGameResultDiaFragment : BaseDiaFragment<LayoutVipGameResultBinding>(
    LayoutVipGameResultBinding::inflate
) {
    var list = arrayListOf<VipGame>()

    /**
     * A giftId of exactly 2 selects the VIP drawable, and any other id (for example 1 or 0) falls
     * back to the peach drawable.
     */
    fun handleImage(imageView: ImageView, game: VipGame) {
        imageView.setImageResource(if (game.giftId == 2) R.drawable.img_gift_vip else R.drawable.img_gift_peach)
    }

    /**
     * Uses the same giftId rule as handleImage, formatting giftNum as a string into the VIP-level
     * or peach template.
     */
    fun handleText(tv: TextView, game: VipGame) {
        tv.text = if (game.giftId == 2) getString(R.string.txt_vip_level_, game.giftNum.toString())
        else getString(R.string.txt_peach_game, game.giftNum.toString())
    }

    override fun initViews(view: View?) {
        arguments?.let {
            // The TypeToken subclass keeps the generic List<VipGame> type, which erasure would
            // otherwise lose, so Gson can build VipGame elements.
            list = GsonUtils.fromJson(
                it.getString(DB_VIP_GAME_RESULT),
                object : TypeToken<List<VipGame>>() {}.type
            )
        }

        // Only indexes 0 and 1 are read, so a list of three rewards shows the first two and
        // ignores the third.
        if (list.size >= 2) {
            binding.firstGroup.visibility = View.VISIBLE
            binding.secondGroup.visibility = View.VISIBLE

            // Amount
            binding.firstTextView.text = list[0].giftNum.toString()
            handleText(binding.firstTextView, list[0])
            handleText(binding.secondTextView, list[1])

            // Image
            handleImage(binding.thirdImageView, list[0])
            handleImage(binding.fifthImageView, list[1])
        } else if (list.size == 1) {
            binding.firstGroup.visibility = View.VISIBLE
            binding.secondGroup.visibility = View.GONE

            handleText(binding.firstTextView, list[0])
            handleImage(binding.thirdImageView, list[0])
        } else {
            binding.firstGroup.visibility = View.GONE
            binding.secondGroup.visibility = View.GONE

        }
    }

    override fun getWindowAnimationStyle() = R.style.BottomToTopDialog

    override fun getWindowGravity() = Gravity.CENTER

    override fun onStart() {
        super.onStart()
        window?.decorView?.let {
            val dp2px = 15.dp2px()
            it.setPadding(dp2px, dp2px, dp2px, dp2px)
        }
    }

    companion object {
        const val DB_VIP_GAME_RESULT = "DB_VIP_GAME_RESULT"
        /**
         * Pairs with initViews: both use the DB_VIP_GAME_RESULT key, and the list goes through
         * Gson JSON on both sides.
         */
        fun newInstance(result: List<VipGame>): VipGameResultDiaFragment {
            val args = Bundle()
            args.putString(DB_VIP_GAME_RESULT, GsonUtils.toJson(result))
            val fragment = VipGameResultDiaFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
