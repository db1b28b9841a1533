/*
 * Shows a full-screen dialog with a six-cell gift grid, the gold, light and moon balances, and
 * views that open travel, wish, profile and top-up screens. The caller sets the room id, room uid
 * and type through create before the dialog is shown. A type of 0 preselects gift type 1, and any
 * other type preselects 11. Balances load in a chain: any wallet result triggers starLightDetail,
 * and a successful boostPurse re-runs wallet, so all counters refresh after each boost.
 */
package com.sysaza.mobile.ui.room.game.assistance

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager

import com.blankj.utilcode.util.BarUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.nim.uikit.R
import com.sysaza.base.core.room.bean.AssistanceGiftInfo
import com.sysaza.base.net.coroutine.justSuccess
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.FraAssistanceBinding
import com.sysaza.mobile.ui.me.pay.GooglePayActivity
import com.sysaza.mobile.ui.room.game.assistance.vm.AssistVm
import com.sysaza.mobile.ui.room.game.wish.WishFragment
import com.sysaza.mobile.utils.ext.noMultiClick

import navigation.UserProfileNavigator

class AssistFragment : BaseDiaFragment<FraAssistanceBinding>(FraAssistanceBinding::inflate) {

    private val mVm: AssistVm by viewModels()
    private var mAdapter: AssistanceGiftAdapter? = null

    // 房间id
    private var mRoomId: String? = null
    private var mRoomUid: String? = null

    /**
     * Last light count from starLightData; it falls back to 0 when the info is null.
     */
    private var mLightNum: Long = 0L

    private var mMoonNum: Long = 0L

    /**
     * Read only by switchItem, where 0 maps to gift type 1 and any other value maps to 11.
     */
    private var mType = 0

    // 礼物类型
    private var mGiftType = 1

    /**
     * Filled in initViews and passed to the adapter, so selection flags set on adapter data change
     * these same items.
     */
    private val mItemList = arrayListOf<AssistanceGiftInfo>()

    private fun createItem(sel: Boolean, mipmap: Int, type: Int): AssistanceGiftInfo {
        return AssistanceGiftInfo().also {
            it.isSelBoolean = sel
            it.giftMipmap = mipmap
            it.giftType = type
        }
    }

    /**
     * Assigns the fields before show, so initViews and switchItem read the caller's values once
     * the view is built.
     */
    fun create(fragmentManager: FragmentManager, type: Int , roomId:String?, roomUid:String?) {
        mRoomId = roomId
        mType = type
        mRoomUid = roomUid
        show(fragmentManager)
    }

    override fun getWithStyle(): Boolean {
        return true
    }

    override fun getWindowWidthAndHeight(): Pair<Int, Int> {
        return ViewGroup.LayoutParams.MATCH_PARENT to ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog?.apply {
            window?.apply {
                // Apply colours to the dialog window
                BarUtils.setStatusBarColor(this, ContextCompat.getColor(requireContext(), R.color.color_141119))
                BarUtils.setNavBarColor(this, requireContext().getColor(R.color.color_FFFFFF))
            }
        }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initViews(view: View?) {
        binding.layout.noMultiClick {
            dismissSafe()
        }
        binding.fourthImage.noMultiClick {
            dismissSafe()
            // The dialog is dismissed before the travel dialog opens. This view passes 0 and
            // thirdImage passes 1.
            AssistTravelFragment().show(
                parentFragmentManager, 0,mRoomId, mRoomUid
            )
        }

        binding.thirdImage.noMultiClick {
            dismissSafe()
            AssistTravelFragment().show(
                parentFragmentManager, 1, mRoomId, mRoomUid
            )
        }

        binding.seventhImage.noMultiClick {
            UserProfileNavigator.open(context)
        }

        // Sends the currently selected gift type for this room. Nothing happens while mRoomId is
        // null.
        binding.fifthImage.setOnClickListener {
            mRoomId?.let {
                mVm.boostPurse(it, mGiftType)
            }
        }

        binding.firstText.noMultiClick {
            GooglePayActivity.start(context)
            dismissSafe()
        }

        binding.twelfthImage.setOnClickListener {
            WishFragment().create(childFragmentManager, mRoomUid)
        }

        mItemList.add(createItem(true, R.drawable.ic_assistance_select_gold, 1))
        mItemList.add(createItem(false, R.drawable.ic_assistance_select_light, 2))
        mItemList.add(createItem(false, R.drawable.ic_assistance_select_open_light, 5))
        mItemList.add(createItem(false, R.drawable.ic_assistance_select_base, 11))
        mItemList.add(createItem(false, R.drawable.ic_assistance_select_royal, 12))
        mItemList.add(createItem(false, R.drawable.ic_assistance_select_fire, 15))

        mAdapter = AssistanceGiftAdapter().apply {
            // Marks only the cells whose giftType equals the tapped one and redraws only when the
            // type changed. For example, tapping the third cell sets type 5 and clears the gold
            // cell.
            setOnItemClickListener { _, _, position ->
                val type = getItem(position).giftType
                data.forEach {
                    it.isSelBoolean = type == it.giftType
                }
                if (mGiftType != type) {
                    mGiftType = type

                    notifyDataSetChanged()
                }
            }
        }

        mAdapter?.setList(mItemList)
        // Three columns lay the six items out in two rows.
        binding.list.layoutManager = GridLayoutManager(context, 3)
        binding.list.adapter = mAdapter

        observer()
        // Runs after the adapter holds the list, so it overrides the gold preselection above. For
        // example, with mType 1 the base cell (11) ends up selected.
        switchItem()
        mVm.wallet()
    }

    private fun observer() {
        observerKt(mVm.boostPurseData) {
            it.justSuccess {
                mVm.wallet()
            }
        }
        // starLightDetail is called on both success and failure, so the light and moon counters
        // still load when the wallet request fails.
        observerKt(mVm.walletData) {
            if (it.isSuccess) {
                val data = it.getOrNull()
                binding.firstText.text = data?.goldNum.toString()
                mVm.starLightDetail()
            }
            if (it.exceptionOrNull() != null) {
                mVm.starLightDetail()
            }
        }
        observerKt(mVm.starLightData) {
            it.justSuccess { info ->
                mLightNum = info?.lightNum ?: 0L
                mMoonNum = info?.spaceNum ?: 0L
                // Values above 999999999 are capped in the display. For example, 1000000000 shows
                // as "999999999+", while 999999999 shows unchanged.
                binding.thirdText.text =
                    if (mLightNum > 999999999) "999999999+" else mLightNum.toString()
                binding.secondText.text =
                    if (mMoonNum > 999999999) "999999999+" else mMoonNum.toString()
            }
        }
    }

    private fun switchItem() {
        mGiftType = if (mType == 0) 1 else 11
        mAdapter?.run {
            data.forEach {
                it.isSelBoolean = mGiftType == it.giftType
            }
            notifyDataSetChanged()
        }
    }

    private inner class AssistanceGiftAdapter :
        BaseQuickAdapter<AssistanceGiftInfo, BaseViewHolder>(R.layout.item_assist_gift_layout) {
        override fun convert(holder: BaseViewHolder, item: AssistanceGiftInfo) {
            // The item_layout view is shown only on the selected cell and hidden on the others.
            holder.getView<View>(R.id.item_layout).visibility =
                if (item.isSelBoolean) View.VISIBLE else View.GONE
            holder.getView<ImageView>(R.id.item_img).setImageResource(item.giftMipmap)
        }

    }
}
