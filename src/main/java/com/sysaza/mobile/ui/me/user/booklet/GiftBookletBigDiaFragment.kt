/*
 * Shows one gift wall entry as a full-screen dialog with a large picture, name, price and an
 * obtained-date or locked hint, entered with a flip animation. newInstance packs the entry into
 * the arguments Bundle, and initViews reads it back. initViews then picks a close icon (plus extra
 * image margins in the top tier) from the gold price, fills the texts and starts loadCardAnim. The
 * running AnimatorSet is kept in a field so onDestroyView can cancel it, and onViewCreated makes
 * the window's status and navigation bars transparent.
 */
package com.sysaza.mobile.ui.me.user.booklet

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.BarUtils
import com.sysaza.base.core.gift.GiftWall
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.LayoutGiftBookletBigDiaBinding
import com.sysaza.mobile.utils.ext.dp2px
import com.sysaza.mobile.utils.ext.loadUrl
import com.sysaza.mobile.utils.ext.viewsNoRepeatClick

class GiftBookletBigDiaFragment :
    BaseDiaFragment<LayoutGiftBookletBigDiaBinding>(LayoutGiftBookletBigDiaBinding::inflate) {
    companion object {
        /**
         * The entry travels as a Serializable under the "GiftWallList" key, which initViews must
         * read with the same key; passing it through arguments keeps it when the fragment is
         * recreated.
         */
        fun newInstance(data: GiftWall.GiftWallList): GiftBookletBigDiaFragment {
            val args = Bundle()
            args.putSerializable("GiftWallList", data)
            val fragment = GiftBookletBigDiaFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private var mGift: GiftWall.GiftWallList? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // setStyle has to run before super.onCreate so the dialog is later built with the
        // Full_Dialog theme, which goes with the MATCH_PARENT size below.
        setStyle(STYLE_NO_TITLE, R.style.Full_Dialog)
        super.onCreate(savedInstanceState)
    }

    override fun getWindowWidthAndHeight(): Pair<Int, Int> {
        return Pair(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun initViews(view: View?) {
        // A missing or wrongly typed argument leaves mGift null; every later read uses safe calls,
        // so the dialog then falls back to the purple close icon and the unlock hint.
        mGift = arguments?.getSerializable("GiftWallList") as? GiftWall.GiftWallList
        viewsNoRepeatClick(binding.rootLayout) {
            dismissSafe()
        }
        // Defaults to purple, and this is kept for prices 0..4999.
        var closerImg = R.drawable.icon_booklet_big_close_purple
        // Tiers use the price after toInt(). For example, 7500 lands in 5000..49999 and gives the
        // orange icon, while 120000 gives the pink one; null or a negative value matches no branch
        // and keeps purple.
        when (mGift?.goldPrice?.toInt()) {
            in 0..4999 -> {}
            in 5000..49999 -> {
                closerImg = R.drawable.icon_booklet_big_close_orange
            }

            in 50000..99999 -> {
                closerImg = R.drawable.icon_booklet_big_close_red
            }

            in 100000..Int.MAX_VALUE -> {
                closerImg = R.drawable.icon_booklet_big_close_pink
                // Only the top tier narrows the picture: 40dp left and right and 7dp at the
                // bottom; the params are assigned back so the layout applies them.
                val params = binding.bookletImage.layoutParams as ConstraintLayout.LayoutParams
                params.setMargins(40.dp2px(), 0, 40.dp2px(), 7.dp2px())
                binding.bookletImage.layoutParams = params
            }
        }
        binding.appCompatImageView.setImageResource(closerImg)
        binding.textView.text = mGift?.giftName
        binding.textView2.text = "${mGift?.goldPrice}"
        // The elvis binds before the comparison, so a null count reads as 0 and shows the unlock
        // text; a count above 0 shows the got text with createTime formatted as yyyy-MM-dd.
        if (mGift?.reciveCount?.toInt() ?: 0 > 0) {
            binding.textView3.text =
                getString(R.string.boolet_dialog_got, "${TimeUtils.millis2String(mGift?.createTime ?: 0L, "yyyy-MM-dd")}")
        } else {
            binding.textView3.text = getString(R.string.boolet_dialog_unlock)
        }
        binding.bookletImage.loadUrl(mGift?.bigPicUrl, R.drawable.default_small_gift)

        loadCardAnim()
    }

    private var animatorSet: AnimatorSet? = null
    private fun loadCardAnim() {
        // A large camera distance, scaled by screen density, flattens the perspective of the Y
        // rotation so the card does not seem to bulge toward the viewer mid-flip.
        val distance = 10000 * resources.displayMetrics.density
        binding.constraintLayout.cameraDistance = distance
        val scaleX = ObjectAnimator.ofFloat(binding.constraintLayout, "scaleX", 0.5f, 1f)
        val scaleY = ObjectAnimator.ofFloat(binding.constraintLayout, "scaleY", 0.5f, 1f)
        // Scale 0.5 to 1 and a full 360 degree turn run together for 600 ms; only the rotation is
        // set linear, and the scales keep their default interpolator.
        val rotateY = ObjectAnimator.ofFloat(binding.constraintLayout, "rotationY", 0f, 360f)
        rotateY.interpolator = LinearInterpolator()
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(scaleX, scaleY, rotateY)
        animatorSet.duration = 600
        animatorSet.start()
        // Stored so onDestroyView can cancel it.
        this.animatorSet = animatorSet

    }

    override fun getWindowGravity(): Int {
        return Gravity.CENTER
    }

    override fun getWindowAnimationStyle(): Int {
        return R.style.pop_anim_fade_enter_fade_out
    }

    override fun onDestroyView() {
        // Cancelling keeps the animators from driving the card after its view is gone; clearing
        // the field drops the reference.
        animatorSet?.cancel()
        animatorSet = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // window may be null, in which case the bars are left as they are; otherwise the
        // full-screen layout shows under transparent status and navigation bars.
        this.window?.let {
            BarUtils.transparentStatusBar(it)
            BarUtils.transparentNavBar(it)
        }
    }
}
