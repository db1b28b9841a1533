/*
 * Shows a user's VIP privileges as a dialog of cards that page horizontally, one card snapping
 * into place at a time. The factory packs the user's level, a serialized VipMainUser and a start
 * index into the arguments; initViews unpacks them, lists that object's privilegeList and scrolls
 * to the index. Tapping a card's use button, when the user's level reaches the card's level, asks
 * VipMainVm to switch that privilege. The index the view model then emits flips that card's
 * status, repaints only its state views and is posted as a RefreshVIPCenterPrivilegeEvent.
 */
package com.sysaza.mobile.ui.me.vip

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysaza.base.core.eventbus.RefreshVIPCenterPrivilegeEvent
import com.sysaza.base.core.user.bean.VipMainUser
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.LayoutVipCentreDiaRvBinding
import com.sysaza.mobile.utils.ext.loadNormalUrl
import com.sysaza.mobile.utils.ext.noMultiClick

class VipCentreDiaFragment : BaseDiaFragment<LayoutVipCentreDiaRvBinding>(LayoutVipCentreDiaRvBinding::inflate) {
    private val mViewModel by viewModels<VipMainVm>()
    private var mPosition = 0
    /**
     * The user's VIP level, replaced from the arguments in initViews and compared with each
     * privilege's levelSeq before a use request.
     */
    var levelSeq = 0
    private var privilege: VipMainUser? = null
    private val mAdapt =
        object : BaseQuickAdapter<VipMainUser.Privilege, BaseViewHolder>(R.layout.adapt_vip_centre_page) {
            init {
                // Only these three views report clicks to the listener set in initViews.
                addChildClickViewIds(R.id.tv_vip_centre_unlock_now, R.id.tv_vip_centre_use, R.id.iv_vip_centre_img)
            }

            override fun convert(holder: BaseViewHolder, item: VipMainUser.Privilege) {
                val imageIV = holder.getView<ImageView>(R.id.iv_vip_centre_img)
                imageIV.loadNormalUrl(item.descUrl)

                // isToggleable 1 shows one tag container and 3 shows the other; any other value
                // hides both.
                holder.getView<View>(R.id.cl_vip_centre_tag).isVisible = item.isToggleable == 1
                val tipTV = holder.getView<TextView>(R.id.tx_vip_centre_tag_tip)
                holder.getView<View>(R.id.ll_vip_centre_tag).isVisible = item.isToggleable == 3
                // isToggleable 2 picks the off-level tip; every other value, including 1 and 3,
                // picks the on-level tip.
                tipTV.text = getString(if (item.isToggleable == 2) R.string.vip_credit_off_level else R.string.vip_credit_on_level)
                // status 1 means in use: the status view is selected and the label reads already
                // in use; any other status offers use now.
                holder.getView<TextView>(R.id.tv_vip_centre_status).isSelected = item.status == 1
                holder.getView<TextView>(R.id.tx_vip_centre_use_state).text = getString(if (item.status == 1) R.string.Already_in_use else R.string.Use_now)
            }

            override fun convert(holder: BaseViewHolder, item: VipMainUser.Privilege, payloads: List<Any>) {
                // Partial refresh only updates the usage state views
                if (payloads.getOrNull(0) == PB_ADAPT_NOTIFY) {
                    holder.getView<TextView>(R.id.tv_vip_centre_status).isSelected = item.status == 1
                    holder.getView<TextView>(R.id.tx_vip_centre_use_state).text = getString(if (item.status == 1) R.string.Already_in_use else R.string.Use_now)
                } else {
                    // Without that payload the full bind runs through the two-argument convert.
                    super.convert(holder, item, payloads)
                }
            }
        }

    /**
     * Does nothing until privilege has been read from the arguments; the result arrives later as
     * an index on vipPrivilegeLiveData.
     */
    private fun request(index: Int, item: VipMainUser.Privilege) {
        if (privilege == null) return
        mViewModel.getVipPrivilege(index, item)
    }

    override fun initViews(rootView: View?) {
        // Missing arguments leave level and position at 0, so a level 0 user can only use
        // privileges whose levelSeq is 0 or lower.
        levelSeq = arguments?.getInt(DB_VIP_LEVEL, 0) ?: 0
        mPosition = arguments?.getInt(DB_POSITION) ?: 0
        privilege = arguments?.getSerializable(DB_PRIVILEGE) as VipMainUser
        binding.dividerView.noMultiClick {
            dismissSafe()
        }
        // PagerSnapHelper settles the horizontal list on one card per swipe.
        val helper = PagerSnapHelper()
        binding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // With no item animator, the partial refresh after a toggle redraws in place without a
        // change animation.
        binding.recyclerView.itemAnimator = null
        helper.attachToRecyclerView(binding.recyclerView)
        // The image dismisses the dialog; unlock dismisses it and opens VipSettingActivity at the
        // tapped privilege's level.
        mAdapt.setOnItemChildClickListener { _, view, position ->
            val item = mAdapt.getItem(position)
            when (view.id) {
                R.id.iv_vip_centre_img -> {
                    dismissSafe()
                }

                R.id.tv_vip_centre_unlock_now -> {
                    dismissSafe()
                    VipSettingActivity.start(context, item.levelSeq)
                }

                R.id.tv_vip_centre_use -> {
                    // A level 2 user tapping a level 3 privilege only gets a toast and no request
                    // is sent.
                    if (levelSeq < item.levelSeq) {
                        toast(getString(R.string.vip_higher_level_first))
                        return@setOnItemChildClickListener
                    }
                    request(position,item)
                }
            }
        }
        binding.recyclerView.adapter = mAdapt
        mAdapt.setList(privilege?.privilegeList)
        observerKt(mViewModel.vipPrivilegeLiveData) {
            // xor 1 flips the low bit: status 0 becomes 1 and 1 becomes 0.
            mAdapt.getItem(it).status = mAdapt.getItem(it).status xor 1
            // This payload string equals PB_ADAPT_NOTIFY, so the payload convert updates only the
            // status views.
            mAdapt.notifyItemChanged(it, "PB_ADAPT_NOTIFY")
            // Posts the index with the already toggled item to subscribers of
            // RefreshVIPCenterPrivilegeEvent.
            postEvent(RefreshVIPCenterPrivilegeEvent(it,mAdapt.getItem(it)))
        }
        // Runs after setList, so the dialog opens on the card at the index given to newInstance.
        binding.recyclerView.scrollToPosition(mPosition)
    }

    override fun getWindowAnimationStyle(): Int {
        return R.style.DialogSlideFromRightAnim
    }

    override fun getWindowGravity(): Int {
        return Gravity.CENTER
    }

    companion object {
        private const val PB_ADAPT_NOTIFY = "PB_ADAPT_NOTIFY"
        private const val DB_POSITION = "DB_POSITION"
        private const val DB_PRIVILEGE = "DB_PRIVILEGE"
        private const val DB_VIP_LEVEL = "DB_VIP_LEVEL"
        /**
         * position is used as an index into item's privilegeList for the opening scroll.
         */
        fun newInstance(level: Int, item: VipMainUser, position: Int): VipCentreDiaFragment {
            val bundle = Bundle()
            bundle.putInt(DB_POSITION, position)
            bundle.putSerializable(DB_PRIVILEGE, item)
            bundle.putInt(DB_VIP_LEVEL, level)
            return VipCentreDiaFragment().apply {
                arguments = bundle
            }
        }
    }
}
