/*
 * Shows a star-lucky result dialog built from a StarLuckyAttachment that newInstance stores in the
 * fragment arguments. initViews reads the attachment back, fills the gift views through commonSet
 * and, for gift type 0, then overrides several visibilities to show an empty-gift image instead.
 * Close taps go through onClick.
 */
package com.sysaza.mobile.ui.room.act.starlucky

import android.os.Bundle
import android.view.View
import com.sysaza.base.core.im.custom.bean.StarLuckyAttachment
import com.sysaza.base.utils.FastClickUtil
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.FraStarLuckyBinding
import com.sysaza.mobile.utils.ext.loadNormalUrl
import com.sysaza.mobile.utils.ext.setViewsClick

class StarLuckyFragment : BaseDiaFragment<FraStarLuckyBinding>(FraStarLuckyBinding::inflate) {
    var attachment: StarLuckyAttachment? = null

    override fun initViews(view: View?) {
        arguments?.let {
            // The key must match the one newInstance writes; with no arguments the field stays
            // null, giftType is null and the else branch below runs.
            attachment = it.getSerializable("attachment") as StarLuckyAttachment?
        }
        binding.run {
            setViewsClick(arrayOf(tvClose, icClose, tvTitle)) {
                onClick(it)
            }
            when (attachment?.giftType) {
                0 -> {
                    // Gift type 0 swaps the gift details for the empty-gift image
                    commonSet(attachment)
                    // These lines run after commonSet and override what it set, e.g. its VISIBLE
                    // tvBag becomes INVISIBLE and its INVISIBLE llWin becomes VISIBLE.
                    tvBag.visibility = View.INVISIBLE
                    llWin.visibility = View.VISIBLE
                    giftEmptyIv.visibility = View.VISIBLE
                    giftGroup.visibility = View.INVISIBLE
                    giftEmptyIv.loadNormalUrl(attachment?.picUrl)
                    giftIv.visibility = View.INVISIBLE
                }

                else -> {
                    commonSet(attachment)
                }
            }
        }
    }

    private fun commonSet(attachment: StarLuckyAttachment?) {
        binding.run {
            llWin.visibility = View.INVISIBLE
            giftEmptyIv.visibility = View.INVISIBLE
            giftGroup.visibility = View.VISIBLE
            tvBag.visibility = View.VISIBLE
            giftIv.loadNormalUrl(attachment?.picUrl)
            tvGiftName.text = attachment?.giftName
            // A price of exactly 0L removes tvGift from the layout with GONE; any other price is
            // written as its number, e.g. 500 shows "500".
            if (attachment?.goldPrice == 0L) tvGift.visibility = View.GONE
            else {
                tvGift.text = attachment?.goldPrice.toString()
                tvGift.visibility = View.VISIBLE
            }
        }
    }

    fun onClick(view: View) {
        when (view.id) {
            R.id.icClose, R.id.tvClose -> {
                // Dismisses only when FastClickUtil.isFastClick returns false, so a tap it flags
                // is dropped; tvTitle is wired to this method but matches no branch, so its clicks
                // do nothing.
                if (!FastClickUtil.isFastClick()) dismiss()
            }
        }
    }

    companion object {
        /**
         * Stores the attachment as a Serializable under the key initViews reads; a null attachment
         * is stored as null.
         */
        fun newInstance(attachment: StarLuckyAttachment?) =
            StarLuckyFragment().apply {
                val args = Bundle()
                args.putSerializable("attachment", attachment)
                arguments = args
            }
    }
}
