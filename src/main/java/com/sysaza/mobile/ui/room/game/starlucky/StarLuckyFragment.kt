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
            attachment = it.getSerializable("attachment") as StarLuckyAttachment?
        }
        viewsClick(binding.backV, binding.commonBgIv, binding.closeIv) { onClick(it!!) }

        // A giftType of 0 shows the empty-gift state; any other value, including a missing
        // attachment, shows the normal reward result.
        when (attachment?.giftType) {
            0 -> {
                // commonSet runs first, and the lines below then override the visibilities it set
                // to switch to the empty-gift layout.
                commonSet(attachment)
                binding.starImage.visibility = View.INVISIBLE
                binding.ruleImage.visibility = View.VISIBLE
                binding.giftEmptyIv.visibility = View.VISIBLE
                binding.resultGroup.visibility = View.INVISIBLE
                binding.giftEmptyIv.loadNormalUrl(attachment?.picUrl)
                binding.giftIv.visibility = View.INVISIBLE
            }
            else -> {
                commonSet(attachment)
            }
        }

    }

    private fun commonSet(attachment: StarLuckyAttachment?) {
        binding.ruleImage.visibility = View.INVISIBLE
        binding.giftEmptyIv.visibility = View.INVISIBLE
        binding.resultGroup.visibility = View.VISIBLE
        binding.starImage.visibility = View.VISIBLE
        binding.giftIv.loadNormalUrl(attachment?.picUrl)
        binding.rewardText.text = attachment?.giftName
        // Only a goldPrice of exactly 0 hides the lucky text.
        binding.luckyText.visibility = if (attachment?.goldPrice == 0L) View.GONE else View.VISIBLE
        if (attachment?.goldPrice != 0L) {
            binding.luckyText.text = "${attachment?.goldPrice}"
        }
    }

    fun onClick(view: View) {
        // Only the close and back views dismiss; clicks on commonBgIv are taken but do nothing.
        // Fast repeat clicks are ignored.
        if ((view.id == R.id.closeIv || view.id == R.id.backV) && !ClickThrottle.isFastClick()) {
            dismissSafe()
        }
    }
    companion object {
        fun newInstance(attachment: StarLuckyAttachment?): StarLuckyFragment {
            val bundle = Bundle()
            // The "attachment" key must match the one read in initViews.
            bundle.putSerializable("attachment", attachment)
            val fragment = StarLuckyFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
