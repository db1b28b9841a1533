/*
 * Shows one gift wall entry as a centered, full-width dialog that wraps its height, with a small
 * picture, name, price and an obtained-date or locked hint. initViews reads the entry from the
 * arguments Bundle, then sets a header background and close icon by gold price tier. It fills the
 * texts and finally starts a scale-and-flip animation on the card. The AnimatorSet is kept in a
 * field that onDestroyView cancels and clears.
 */
package com.sysaza.mobile.ui.me.user.booklet

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import com.blankj.utilcode.util.TimeUtils
import com.sysaza.base.core.gift.GiftWall
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.LayoutGiftBookletDiaBinding
import com.sysaza.mobile.utils.ext.loadNormalUrl
import com.sysaza.mobile.utils.ext.viewsNoRepeatClick

class GiftBookletDiaFragment :
    BaseDiaFragment<LayoutGiftBookletDiaBinding>(LayoutGiftBookletDiaBinding::inflate) {
    companion object {
        fun newInstance(data: GiftWall.GiftWallList): GiftBookletDiaFragment {
            val args = Bundle()
            // initViews reads the entry back under this same key.
            args.putSerializable("GiftWallList", data)
            val fragment = GiftBookletDiaFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private var mGift: GiftWall.GiftWallList? = null

    override fun getWindowWidthAndHeight(): Pair<Int, Int> {
        // Height wraps the content, so the dialog is only as tall as the card.
        return Pair(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }


    override fun initViews(view: View?) {
        mGift = arguments?.getSerializable("GiftWallList") as? GiftWall.GiftWallList
        viewsNoRepeatClick(binding.rootLayout) {
            dismissSafe()
        }
        var closerImg = R.drawable.icon_booklet_close_yellow
        // A null price keeps the layout's header and the yellow icon. 3000 gives the default
        // header with yellow, and 60000 the red header and red icon; negative values fall to else
        // and get the default header.
        when (mGift?.goldPrice?.toInt()) {
            // no price: header background is left untouched
            null -> {}

            in 0..4999 -> {
                binding.appCompatImageView.setBackgroundResource(R.drawable.booklet_header_bg)
            }

            in 5000..49999 -> {
                binding.appCompatImageView.setBackgroundResource(R.drawable.booklet_header_bg_orange)
                closerImg = R.drawable.icon_booklet_close_orange
            }

            in 50000..99999 -> {
                binding.appCompatImageView.setBackgroundResource(R.drawable.booklet_header_bg_red)
                closerImg = R.drawable.icon_booklet_close_red
            }

            in 100000..Int.MAX_VALUE -> {
                binding.appCompatImageView.setBackgroundResource(R.drawable.booklet_header_bg_pink)
                closerImg = R.drawable.icon_booklet_close_pink
            }

            else -> {
                binding.appCompatImageView.setBackgroundResource(R.drawable.booklet_header_bg)
            }
        }
        // closerImg stays the yellow default unless a tier from 5000 up replaced it.
        binding.appCompatImageView2.setImageResource(closerImg)
        // Loads picUrl, not the large picture, with no placeholder passed.
        binding.bookletImage.loadNormalUrl(mGift?.picUrl)
        binding.textView.text = mGift?.giftName
        binding.textView2.text = "${mGift?.goldPrice}"
        // A null count reads as 0 and shows the unlock text; above 0, createTime is shown as
        // yyyy-MM-dd, using 0L when it is missing.
        if (mGift?.reciveCount?.toInt() ?: 0 > 0) {
            binding.textView3.text =
                getString(R.string.boolet_dialog_got, "${TimeUtils.millis2String(mGift?.createTime ?: 0L, "yyyy-MM-dd")}")
        } else {
            binding.textView3.text = getString(R.string.boolet_dialog_unlock)
        }

        // A density-scaled camera distance tames the perspective of the Y flip; the scale from 0.5
        // to 1 and the 360 degree turn then run together for 600 ms.
        val distance = 10000 * resources.displayMetrics.density
        binding.constraintLayout.cameraDistance = distance
        val scaleX = ObjectAnimator.ofFloat(binding.constraintLayout, "scaleX", 0.5f, 1f)
        val scaleY = ObjectAnimator.ofFloat(binding.constraintLayout, "scaleY", 0.5f, 1f)
        val rotateY = ObjectAnimator.ofFloat(binding.constraintLayout, "rotationY", 0f, 360f)
        rotateY.interpolator = LinearInterpolator()
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(scaleX, scaleY, rotateY)
        animatorSet.duration = 600
        animatorSet.start()
        this.animatorSet = animatorSet
    }

    /**
     * Set at the end of initViews; only onDestroyView reads it.
     */
    private var animatorSet: AnimatorSet? = null

    override fun getWindowGravity(): Int {
        return Gravity.CENTER
    }

    override fun getWindowAnimationStyle(): Int {
        return R.style.pop_anim_fade_enter_fade_out
    }

    override fun onDestroyView() {
        // Cancelled before super so the animation stops before the view is released.
        animatorSet?.cancel()
        animatorSet = null
        super.onDestroyView()
    }
}
