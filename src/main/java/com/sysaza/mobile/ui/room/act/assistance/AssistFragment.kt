/*
 * A bottom dialog lets the user pick one of six gift types in a three-column grid and spend it to
 * boost a room, while showing a gold balance and two counters. create stores the room id, a mode
 * type and the room uid, then shows the dialog, and initViews runs afterwards to build the grid
 * and wire the clicks. A successful boost reloads the wallet, and every wallet result then reloads
 * the counters. The current choice lives both in mGiftType and in each item's isSelBoolean flag,
 * and switchItem and the item click listener keep the two in step.
 */
package com.sysaza.mobile.ui.room.act.assistance

import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysaza.base.core.room.bean.AssistanceGiftInfo
import com.sysaza.base.net.coroutine.justSuccess
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.FraAssistanceBinding
import com.sysaza.mobile.ui.me.pay.GooglePayActivity
import com.sysaza.mobile.ui.room.act.assistance.vm.AssistVm
import com.sysaza.mobile.ui.room.act.wish.WishFragment
import com.sysaza.mobile.utils.ext.noMultiClick
import com.sysaza.mobile.utils.ext.visible
import profile.ContextHelper
import java.util.ArrayList

/**
 * 助力派对
 */
class AssistFragment : BaseDiaFragment<FraAssistanceBinding>(FraAssistanceBinding::inflate) {

    override fun getWithStyle() = true

    private val mItemList = ArrayList<AssistanceGiftInfo>()

    /**
     * Gift type sent with boostPurse; it starts at 1 and is overwritten by switchItem from mType.
     */
    private var mGiftType = 1

    private val mVm by viewModels<AssistVm>()

    private var mRoomId: String? = null

    private var mLightNum = 0L
    private var mMoonNum = 0L
    /**
     * Set by create before the dialog is shown; 0 preselects gift type 1 and any other value
     * preselects 11.
     */
    private var mType = 0
    private var mAdapter: AssistanceGiftAdapter? = null
    private var mRoomUid: String? = null

    private fun createItem(
        isSelBoolean: Boolean,
        giftMipmap: Int,
        giftType: Int
    ): AssistanceGiftInfo {
        val info = AssistanceGiftInfo()
        info.isSelBoolean = isSelBoolean
        info.giftMipmap = giftMipmap
        info.giftType = giftType
        return info
    }

    private fun observer() {
        // A successful boost only triggers a wallet reload; the counters then refresh through the
        // wallet observer.
        mVm.boostPurseData.observe(this) { it justSuccess { mVm.wallet() } }
        mVm.walletData.observe(this) {
            if (it.isSuccess) {
                val info = it.getOrNull()
                binding.tvGold.text = "${info?.goldNum}"
                mVm.starLightDetail()
            }
            // starLightDetail also runs when the wallet call fails, so the counters refresh either
            // way.
            it.exceptionOrNull()?.run { mVm.starLightDetail() }
        }
        mVm.starLightData.observe(this) {
            it justSuccess { info ->
                mLightNum = info?.lightNum?.toLong() ?: 0L
                mMoonNum = info?.spaceNum?.toLong() ?: 0L

                // Only the text is capped: 1000000000 shows as "999999999+" while mLightNum keeps
                // the exact value.
                binding.tvLightNum.text = if (mLightNum > 999999999L) {
                    "999999999+"
                } else {
                    "$mLightNum"
                }
                binding.tvMoonNum.text = if (mMoonNum > 999999999L) {
                    "999999999+"
                } else {
                    "$mMoonNum"
                }
            }
        }
    }

    private fun switchItem() {
        // For example, mType 1 gives 11, which matches the fourth item in the list.
        mGiftType = if (mType == 0) {
            1
        } else {
            11
        }
        mAdapter?.let {
            // Every flag is recomputed, so only items whose type equals mGiftType show as
            // selected, and none do if no type matches.
            it.data.onEach { info ->
                info.isSelBoolean = mGiftType == info.giftType
            }
            it.notifyDataSetChanged()
        }
    }

    override fun initViews(view: View?) {
        // Both travel buttons close this dialog first, then open AssistTravelFragment with mode 0
        // or 1 and the same room id and uid.
        binding.ivLightTravel.noMultiClick {
            dismiss()
            val fragment = AssistTravelFragment()
            fragment.show(parentFragmentManager, 0, mRoomId, mRoomUid)
        }
        binding.ivMoonTravel.noMultiClick {
            dismiss()
            val fragment = AssistTravelFragment()
            fragment.show(parentFragmentManager, 1, mRoomId, mRoomUid)
        }
        binding.ivHelp.noMultiClick {
            ContextHelper.open(context)
        }
        /**
         * 立即支持
         */
        binding.btnBoost.setOnClickListener {
            // Without a room id the tap does nothing.
            mRoomId?.run {
                mVm.boostPurse(this, mGiftType)
            }
        }
        /**
         * 充值跳转
         */
        binding.tvGold.noMultiClick {
            GooglePayActivity.start(context)
            dismiss()
        }
        // 跳转到灵愿页面
        binding.btnWish.setOnClickListener {
            val wishFragment = WishFragment()
            // The child manager makes the wish dialog belong to this dialog, unlike the travel
            // dialogs, which use the parent manager.
            wishFragment.create(childFragmentManager, mRoomUid)
        }

        // gift icons (drawable resource ids) paired with their gift types
        mItemList.add(createItem(true, R.drawable.ic_room_recommend, 1))
        mItemList.add(createItem(false, R.drawable.ic_room_return, 2))
        mItemList.add(createItem(false, R.drawable.ic_room_send_gift, 5))
        mItemList.add(createItem(false, R.drawable.ic_room_shop, 11))
        mItemList.add(createItem(false, R.drawable.ic_room_wechat_share, 12))
        mItemList.add(createItem(false, R.drawable.ic_room_xiazaitupian, 15))

        mAdapter = AssistanceGiftAdapter().apply {
            setOnItemClickListener { _, _, position ->
                val type = getItem(position).giftType
                // Flags are always reset, but the grid only redraws when the type changed, so
                // tapping the selected item again does nothing visible.
                data.onEach { info ->
                    info.isSelBoolean = type == info.giftType
                }
                if (mGiftType != type) {
                    mGiftType = type
                    notifyDataSetChanged()
                }
            }
        }
        mAdapter?.setList(mItemList)
        binding.rvGift.run {
            layoutManager = GridLayoutManager(this@AssistFragment.context, 3)
            adapter = mAdapter
        }

        // Observers are registered before wallet is called so its first result is handled, and
        // switchItem runs after the adapter exists so its selection is applied.
        observer()
        switchItem()
        mVm.wallet()
    }

    /**
     * 助力抽屉
     *
     * @param fragmentManager FragmentManager
     * @param roomId          房间ID
     */
    fun create(fragmentManager: FragmentManager, type: Int, roomId: String?, roomUid: String?) {
        this.mRoomId = roomId
        this.mType = type
        this.mRoomUid = roomUid

        show(fragmentManager)
    }

    private inner class AssistanceGiftAdapter :
        BaseQuickAdapter<AssistanceGiftInfo, BaseViewHolder>(R.layout.item_assist_gift_layout) {
        override fun convert(holder: BaseViewHolder, item: AssistanceGiftInfo) {
            // The selection marker shows only on the item whose flag is set.
            holder.getView<View>(R.id.view_select).visible(item.isSelBoolean)
            holder.getView<ImageView>(R.id.iv_gitf).setImageResource(item.giftMipmap)
        }
    }
}
