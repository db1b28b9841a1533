/*
 * Dialog showing a gift box's title picture and its gift list. newInstance stores the
 * GiftBoxRuleInfo as a Serializable argument. initViews reads it back, attaches the adapter, loads
 * the title image and fills the list. Tapping secondImage dismisses the dialog.
 */
package com.sysaza.mobile.ui.room.gift

import android.os.Bundle
import android.view.View
import com.sysaza.base.core.gift.GiftBoxRuleInfo
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.LayoutBoxBannerBinding
import com.sysaza.mobile.ui.room.gift.adapter.GiftBoxBannerAdapt
import com.sysaza.mobile.utils.ext.loadNormalUrl
import com.sysaza.mobile.utils.ext.noMultiClick

class GiftBoxBannerDiaFragment :
    BaseDiaFragment<LayoutBoxBannerBinding>(LayoutBoxBannerBinding::inflate) {

    companion object {
        const val DB_GIFT_BOX_BANNER_DATA = "DB_GIFT_BOX_BANNER_DATA"

        fun newInstance(
            boxBannerData: GiftBoxRuleInfo?,
        ): GiftBoxBannerDiaFragment {
            return GiftBoxBannerDiaFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(DB_GIFT_BOX_BANNER_DATA, boxBannerData)
                }
            }
        }
    }


    private var mAdapter: GiftBoxBannerAdapt? = null

    private var rvWidth = 0

    private var boxBannerData: GiftBoxRuleInfo? = null

    override fun initViews(view: View?) {
        // The nullable cast yields null when the argument is absent, and that null URL and list
        // are passed on.
        boxBannerData = arguments?.getSerializable(DB_GIFT_BOX_BANNER_DATA) as GiftBoxRuleInfo?
        mAdapter = GiftBoxBannerAdapt()
        binding.recyclerView.adapter = mAdapter

        binding.secondImage.noMultiClick {
            dismissSafe()
        }
        binding.firstImage.loadNormalUrl(boxBannerData?.mbTitlePicUrl)
        mAdapter?.setList(boxBannerData?.giftList)
    }

    override fun onStart() {
        super.onStart()
        // Clears the decor view's default padding so the layout spans the whole dialog window;
        // done in onStart, once the window exists.
        window?.decorView?.setPadding(0, 0, 0, 0)
    }
}
