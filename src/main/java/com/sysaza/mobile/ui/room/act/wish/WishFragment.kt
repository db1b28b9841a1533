/*
 * Runs a wish dialog in which the user picks a target gift from a centred gallery, gathers
 * material gifts and submits them as a wish. Materials arrive through WishSelectEvent and are kept
 * in mMaterialsItem. Each change refreshes the materials adapter, recomputes the total value and
 * asks WishVm for progress. WishVm answers through wishProcessData, which updates the percentage.
 * Open the dialog with create() rather than a bare show(), so that mRoomId is set before a wish is
 * sent and before the result dialog opens.
 */
package com.sysaza.mobile.ui.room.act.wish

import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.nim.uikit.common.util.sys.ScreenUtil
import com.sysaza.base.core.eventbus.WishClearEvent
import com.sysaza.base.core.eventbus.WishSelectEvent
import com.sysaza.base.core.wish.MaterialsGiftInfo
import com.sysaza.base.core.wish.WishInfo
import com.sysaza.base.core.wish.WishProportion
import com.sysaza.base.net.coroutine.justSuccess
import com.sysaza.base.utils.SpUtils
import com.sysaza.base.utils.TimeFormatUtil
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.FraWishMainBinding
import com.sysaza.mobile.ui.room.act.wish.adapter.MaterialsAdapter
import com.sysaza.mobile.ui.room.act.wish.vm.WishVm
import com.sysaza.mobile.utils.ext.loadNormalUrl
import com.sysaza.mobile.utils.ext.noMultiClick
import com.sysaza.mobile.utils.ext.progress
import org.greenrobot.eventbus.Subscribe
import kotlin.math.abs
import kotlin.math.roundToInt
import org.greenrobot.eventbus.ThreadMode

/**
 * 许愿活动页面
 */
class WishFragment : BaseDiaFragment<FraWishMainBinding>(FraWishMainBinding::inflate) {

    /**
     * The gift currently chosen as the wish target. It is set to the first gift by seqNo when the
     * list loads, then replaced on each gallery selection, and its giftId is passed to WishVm as a
     * string.
     */
    private var mWishItem: MaterialsGiftInfo? = null

    /**
     * Sums viewChoseNum times goldPrice over every material entry. For example, entries 3×10 and
     * 1×50 give 80, and an empty list gives 0.
     */
    private fun culAllValue(): Int {
        var value = 0
        mMaterialsItem.forEach {
            value += (it.viewChoseNum * it.goldPrice)
        }
        return value
    }

    private val mMaterialsAdapter = MaterialsAdapter()

    private val mWishAdapter =
        object :
            BaseQuickAdapter<MaterialsGiftInfo, BaseViewHolder>(R.layout.item_wish) {
            private var mItemWidth = 0

            override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
                super.onAttachedToRecyclerView(recyclerView)
                // Fits three items across the screen after a 20dp margin. On a 1080px screen at
                // density 3 this is (1080 − 60) / 3 = 340px per item.
                mItemWidth =
                    (ScreenUtil.screenWidth - ScreenUtil.dip2px(20f)) / 3
            }

            override fun convert(holder: BaseViewHolder, item: MaterialsGiftInfo) {
                holder.getView<View>(R.id.cl_group).layoutParams.width = mItemWidth
                holder.setText(R.id.tv_wishName, item.giftName)
                    .setText(R.id.tv_value, item.goldPrice.toString())

                holder.getView<ImageView>(R.id.iv_icon).loadNormalUrl(item.getPicUrl())
            }
        }

    private val mViewModel by viewModels<WishVm>()

    /**
     * Resets the progress to 0, the percentage to "0%" and the value to "0". It then leaves a
     * single viewType 1 entry, which the item click listener treats as the entry that opens the
     * package picker. This runs on setup and on each WishClearEvent.
     */
    private fun initMaterialsData() {
        binding.j.progress(0)
        binding.k.text = getString(
            R.string.wish_percentage, "0%"
        )
        binding.e.text = getString(R.string.value_, "0")
        mMaterialsItem.clear()
        val materials = MaterialsGiftInfo()
        materials.viewType = 1
        mMaterialsItem.add(materials)
        mMaterialsAdapter.setList(mMaterialsItem)
    }

    private fun initRv() {
        mMaterialsAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as MaterialsGiftInfo
            // Only the viewType 1 entry reacts to a click. It hands the live materials list to the
            // package dialog.
            if (item.viewType == 1) {
                //材料
                val wishPackageDialog = WishPackageFragment()
                wishPackageDialog.show(childFragmentManager, mMaterialsItem)

            }
        }
        mMaterialsAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as MaterialsGiftInfo
            when (view.id) {
                R.id.iv_remove -> {
                    // After a removal the list, total value and progress are all refreshed. Here
                    // progress is requested with false, while material selection events pass true.
                    mMaterialsItem.remove(item)
                    mMaterialsAdapter.setList(mMaterialsItem)
                    binding.e.text =
                        getString(R.string.value_, culAllValue().toString())
                    mViewModel.wishProgress(
                        mMaterialsItem, mWishItem?.giftId.toString(), false
                    )
                }
            }
        }
        binding.g.adapter = mMaterialsAdapter
        initMaterialsData()
        val rvWish = binding.n
        val galleryLayoutManager = GalleryLayoutManager(0)
        galleryLayoutManager.attach(binding.n)

        galleryLayoutManager.setCallbackInFling(true)
        // position is the page's offset from the centre slot. At 0 the page is full size and
        // opaque; at 1 it has scale 0.8 and alpha 0.5. Pages within half a slot get translationZ
        // 10, so the centred page draws above its neighbours at 5.
        galleryLayoutManager.setItemTransformer { _, page: View, position: Float ->
            page.pivotX = page.getWidth() / 2f
            page.pivotY = page.getHeight() / 2f
            val scale = 1 - abs(position) * 0.2f
            page.scaleX = scale
            page.scaleY = scale
            page.alpha = 1 - abs(position) * 0.5f
            page.translationZ =
                if (abs(position) <= 0.5f) 10.0f else 5.0f
        }
        // A new selection replaces the wish target and recomputes progress for the current
        // materials against it.
        galleryLayoutManager.setOnItemSelectedListener { _, _, position ->
            mWishItem = mWishAdapter.getItem(position)
            mViewModel.wishProgress(
                mMaterialsItem, mWishItem?.giftId.toString(), false
            )
        }
        rvWish.layoutManager = galleryLayoutManager
        mWishAdapter.setOnItemClickListener { adapter, view, position ->
            binding.n.smoothScrollToPosition(
                position
            )
        }
        binding.n.adapter = mWishAdapter
    }

    /**
     * 今日不再提醒
     */
    private fun showGuideTodayConfirm() {
        val time = SpUtils.getLong("wishGuideRem")
        // The guide shows when no time is stored or when the stored time falls on the same day as
        // now.
        if (time <= 0 || TimeFormatUtil.isSameDay(time, System.currentTimeMillis())) {
            WishGuideFragment().show(childFragmentManager)
        }
    }


    private fun showTodayConfirm() {
        val time = SpUtils.getLong("wishConfirmRem")
        // The confirm dialog needs both a missing time or one from another day and a true
        // getWishTodayTip() from the view model.
        if (time <= 0 || !TimeFormatUtil.isSameDay(time, System.currentTimeMillis())){
            if (mViewModel.getWishTodayTip()) {
                WishConfirmFragment().show(childFragmentManager)
            }
        }
    }

    private val mMaterialsItem = arrayListOf<MaterialsGiftInfo>()


    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    fun clearEvent(event: WishClearEvent) {
        initMaterialsData()
    }

    private var mRoomId: String? = ""

    /**
     * Stores the room id before showing, because wish() and the result dialog both read mRoomId
     * later.
     */
    fun create(
        fragmentManager: FragmentManager, roomId: String?
    ) {
        mRoomId = roomId
        show(fragmentManager)

    }

    override fun initViews(view: View?) {
        initRv()
        binding.b.noMultiClick {
            dismiss()
        }
        binding.f.noMultiClick {
            WishRuleFragment().show(childFragmentManager)
        }

        binding.m.noMultiClick {
            WishRecordFragment().show(childFragmentManager)
        }
        binding.l.noMultiClick {
            WishAllRankingFragment().show(childFragmentManager)
        }
        binding.d.noMultiClick {
            // Entries with giftId 0 do not count as chosen materials. Even so, the full unfiltered
            // mMaterialsItem is what gets sent to wish().
            val materialsItem = mMaterialsItem.filter { it.giftId != 0 }
            if (materialsItem.isNotEmpty()) {
                // A wish must be selected and carry a non-zero giftId.
                if (mWishItem != null && mWishItem!!.giftId != 0) {
                    mViewModel.wish(
                        mMaterialsItem, mWishItem?.giftId.toString(), mRoomId
                    )
                } else {
                    toast(R.string.choose_a_wish)
                }
            } else {
                toast(R.string.choose_a_wish)
            }
        }
        mViewModel.wishInfoData.observe(this) { res: Result<WishInfo?> ->
            justSuccess(res) { result: WishInfo? ->
                result?.run {
                    // The first gift by seqNo becomes the default wish, so wishing works before
                    // any scroll. An empty giftList leaves no default wish.
                    val wishList = giftList.sortedBy { it.getSeqNo() }
                    mWishAdapter.setList(wishList)
                    mWishItem = wishList.firstOrNull()
                }
            }
        }
        // A successful wish opens the result dialog with the same materials, wish giftId and room
        // id that were submitted.
        mViewModel.wishData.observe(this) { res ->
            justSuccess(res) { result ->
                WishResultFragment().show(
                    childFragmentManager,
                    result,
                    mMaterialsItem,
                    mWishItem?.giftId.toString(),
                    mRoomId
                )
            }
        }
        mViewModel.wishProcessData.observe(this) { res: Result<WishProportion?> ->
            if (res.isSuccess) {
                val wishProportion = res.getOrNull()
                binding.k.text =
                    getString(R.string.wish_percentage, wishProportion?.proportion)
                // Rates are rounded before comparison. 100.6 becomes 101 and triggers the confirm,
                // while 100.4 becomes 100 and does not. A null proportion counts as 0.
                val rates = (wishProportion?.rates ?: 0f).roundToInt()
                binding.j.progress(rates)
                if (rates > 100) {
                    showTodayConfirm()
                }
            }
            // On failure the display falls back to "0%" and zero progress rather than keeping the
            // previous value.
            if (res.exceptionOrNull() != null) {
                binding.k.text = getString(
                    R.string.wish_percentage, "0%"
                )
                binding.j.progress(0)
            }
        }
        // Loads the wish gift list. Its result reaches the wishInfoData observer registered above,
        // so the observer exists before the data arrives.
        mViewModel.wishInfo()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    fun wishEvent(event: WishSelectEvent) {
        // Matching is by giftId. An existing entry has its count replaced, not added to, while a
        // new gift appends the event's own object.
        val index = mMaterialsItem.indexOfFirst { it.giftId == event.info.giftId }
        //材料已存在则更新数量
        if (index != -1) {
            mMaterialsItem[index].viewChoseNum = event.info.viewChoseNum
        } else {
            mMaterialsItem.add(event.info)
        }
        mMaterialsAdapter.setList(mMaterialsItem)
        // The count includes the viewType 1 entry, so the guide check runs once the list holds
        // more than four entries.
        if (mMaterialsItem.size > 4) {
            showGuideTodayConfirm()
        }

        binding.e.text =
            getString(R.string.value_, culAllValue().toString())
        mViewModel.wishProgress(
            mMaterialsItem, mWishItem?.giftId.toString(), true
        )

    }

    override fun getWithStyle(): Boolean {
        return true
    }
}
