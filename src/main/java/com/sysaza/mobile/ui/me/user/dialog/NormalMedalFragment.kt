/*
 * Shows a full-screen, centered dialog for one glory medal. newInstance packs isMe, uid and the
 * medal into the arguments bundle, and initViews reads them back. initViews then shows the medal's
 * picture URL and name, and requests the medal details from peachService for that medal id and
 * uid. The response's percent, content, createTime and residueDate fill the text views, and a
 * residueDate of -1 marks a medal that never expires. onStart replaces the window background with
 * a color resource.
 */
package com.sysaza.mobile.ui.me.user.dialog

import android.graphics.Typeface
import android.os.Bundle
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.e0_2
import com.sysaza.base.core.bean.medal.UserMedal
import com.sysaza.base.core.peachService
import com.sysaza.base.net.coroutine.baseCallApi
import com.sysaza.base.net.coroutine.justSuccess
import com.sysaza.base.net.coroutine.launchWithEx
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.LayoutNormalMedalDiaBinding
import com.sysaza.mobile.utils.ext.gone
import com.sysaza.mobile.utils.ext.loadNormalUrl

/**
 * 用户勋章弹框
 */
class NormalMedalFragment :
    BaseDiaFragment<LayoutNormalMedalDiaBinding>(LayoutNormalMedalDiaBinding::inflate) {

    /**
     * Both fields are public but are overwritten from arguments in initViews, so set them through
     * newInstance.
     */
    var medal: UserMedal.GloryMedal? = null
    var uid = 0L

    /**
     * Picks which of the two title strings starts the spanned text.
     */
    private var isMe = false

    companion object {
        fun newInstance(
            isMe: Boolean,
            uid: Long,
            medal: UserMedal.GloryMedal
        ): NormalMedalFragment {
            // These keys must match the ones read in initViews, and the medal goes in through
            // putSerializable.
            val bundle = Bundle()
            bundle.putBoolean("isMe", isMe)
            bundle.putLong("uid", uid)
            bundle.putSerializable("medal", medal)
            val fragment = NormalMedalFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initViews(view: View?) {
        // Without arguments, medal stays null and uid stays 0.
        arguments?.let {
            isMe = it.getBoolean("isMe")
            uid = it.getLong("uid")
            // The nullable cast leaves a missing medal as null instead of throwing.
            medal = it.getSerializable("medal") as UserMedal.GloryMedal?
        }

        binding.h.loadNormalUrl(medal?.picUrl)
        binding.e.text = medal?.medalName

        binding.c.setOnClickListener {
            dismiss()
        }

        // The request runs in lifecycleScope, so it is tied to this fragment's lifecycle, and the
        // response arrives as a nullable it.
        lifecycleScope.launchWithEx {
            baseCallApi {
                // A null medal sends medalId 0.
                peachService.getUserMedal(medal?.medalId ?: 0L, uid)
            }.justSuccess {
                SpanUtils.l(binding.f)
                    .a(getString(if (isMe) R.string.dia_user_me_medal_top_title_me else R.string.dia_user_me_medal_top_title_other))
                    .a(getString(R.string.medal_glory))
                    .a(" " + it?.percent + " ")
                    .h(
                        ForegroundColorSpan(
                            ContextCompat.getColor(
                                requireContext(),
                                com.netease.nim.uikit.R.color.color_FFF284
                            )
                        ),
                        RelativeSizeSpan(2f),
                        StyleSpan(Typeface.BOLD)
                    )
                    .a(getString(R.string.congratulations))
                    .d()

                binding.j.text = it?.content
                // false is passed to gone only when residueDate is -1, the same value that shows
                // the available-forever text below.
                binding.f.gone(!(it?.residueDate == -1))

                // A null response or createTime falls back to 0L before the date is formatted as
                // yyyy-MM-dd.
                binding.i.text = getString(
                    R.string.me_user_medal_res_time,
                    e0_2.h(it?.createTime ?: 0L, "yyyy-MM-dd")
                )
                binding.d.text =
                    if (it?.residueDate == -1) getString(R.string.available_forever) else getString(
                        R.string.medal_days,
                        it?.residueDate,
                    )
            }
        }

    }

    override val windowGravity: Int
        get() = Gravity.CENTER
    override val dimAmount: Float
        get() = 1f
    override val windowAnimationStyle: Int
        get() = R.style.CenterDiaGroupOpacityFade

    /**
     * -1 for both sizes equals MATCH_PARENT, so the window fills the screen.
     */
    override val windowWidthAndHeight: Pair<Int, Int>
        get() = Pair(-1, -1)

    /**
     * The background is set in onStart, after super.onStart has run.
     */
    override fun onStart() {
        super.onStart()
        window?.setBackgroundDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                com.netease.nim.uikit.R.color.color_E6000000
            )
        )
    }
}
