/*
 * Shows a dialog describing a received lucky-star gift, using a StarLuckyAttachment that
 * newInstance stores in the arguments and initViews reads back. commonSet lays out the result view
 * with picture, name and gold price, and a giftType of 0 then overrides part of that layout to
 * show the picture large in inputNum100 instead. Taps on back or divide close the dialog unless
 * ClickThrottle reports a fast click.
 */
package com.sysaza.mobile.ui.room.game.starlucky

import android.os.Bundle
import android.view.View
import com.sysaza.base.core.im.custom.bean.StarLuckyAttachment
import com.sysaza.base.utils.ClickThrottle
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.FraStarLuckyBinding
import com.sysaza.mobile.utils.ext.loadNormalUrl
import com.sysaza.mobile.utils.ext.viewsClick

/**
 * 幸运星
 */
class StarLuckyFragment : BaseDiaFragment<FraStarLuckyBinding>(FraStarLuckyBinding::inflate) {

    var attachment: StarLuckyAttachment? = null

    override fun initViews(view: View?) {
        arguments?.let {
            // The key must match the one newInstance writes; with no arguments, attachment stays
            // null and the else branch runs.
            attachment = it.getSerializable("attachment") as StarLuckyAttachment?
        }
        viewsClick(binding.divide, binding.bg, binding.back) { onClick(it!!) }

        // A null attachment or null giftType also falls to the else branch.
        when (attachment?.giftType) {
            0 -> {
                // commonSet must run first, because the lines below overwrite the visibility it
                // sets, for example clear goes from INVISIBLE to VISIBLE.
                commonSet(attachment)
                binding.confirmResult.visibility = View.INVISIBLE
                binding.clear.visibility = View.VISIBLE
                binding.inputNum100.visibility = View.VISIBLE
                binding.groupResult.visibility = View.INVISIBLE
                binding.inputNum100.loadNormalUrl(attachment?.picUrl)
                binding.inputNum20.visibility = View.INVISIBLE
            }
            else -> {
                commonSet(attachment)
            }
        }

    }

    private fun commonSet(attachment: StarLuckyAttachment?) {
        binding.clear.visibility = View.INVISIBLE
        binding.inputNum100.visibility = View.INVISIBLE
        binding.groupResult.visibility = View.VISIBLE
        binding.confirmResult.visibility = View.VISIBLE
        binding.inputNum20.loadNormalUrl(attachment?.picUrl)
        binding.inputValue.text = attachment?.giftName
        // A price of 0 hides the coin count, while any other value, such as 50, shows the text
        // "50".
        binding.getCoinNum.visibility = if (attachment?.goldPrice == 0L) View.GONE else View.VISIBLE
        if (attachment?.goldPrice != 0L) {
            binding.getCoinNum.text = "${attachment?.goldPrice}"
        }
    }

    fun onClick(view: View) {
        // bg is wired to this handler too, but its clicks match neither id and do nothing.
        if ((view.id == binding.back.id || view.id == binding.divide.id) && !ClickThrottle.isFastClick()) {
            dismissSafe()
        }
    }
    companion object {
        fun newInstance(attachment: StarLuckyAttachment?): StarLuckyFragment {
            val bundle = Bundle()
            bundle.putSerializable("attachment", attachment)
            val fragment = StarLuckyFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
