/*
 * Runs a full-screen dialog in which the user gathers material gifts, sees their total gold value,
 * picks a target gift from a scaled horizontal gallery and submits a wish. Materials arrive as
 * WishSelectEvent and WishClearEvent on the main thread. Both land in mMaterialsItem, the one list
 * behind the materials adapter, the value title and every wishProgress and wish call. The gallery
 * selection sets mWishItem, whose giftId goes to the view model as a string alongside the
 * materials. LiveData observers fill the gallery, open the result dialog and drive the progress
 * bar and percentage text. A progress above 100 may open a once-a-day confirmation.
 */
package com.sysaza.mobile.ui.room.game.wish

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.BarUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.nim.uikit.R
import com.netease.nim.uikit.common.util.sys.ScreenUtil
import com.sysaza.base.core.eventbus.WishClearEvent
import com.sysaza.base.core.eventbus.WishSelectEvent
import com.sysaza.base.core.wish.MaterialsGiftInfo
import com.sysaza.base.net.coroutine.justSuccess
import com.sysaza.base.utils.AppInitializer
import com.sysaza.base.utils.DateTimeUtils
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.FraWishMainBinding
import com.sysaza.mobile.ui.room.game.wish.adapter.MaterialsAdapter
import com.sysaza.mobile.ui.room.game.wish.vm.WishVm
import com.sysaza.mobile.utils.ext.loadNormalUrl
import com.sysaza.mobile.utils.ext.noMultiClick
import com.sysaza.mobile.utils.ext.progress
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.abs
import kotlin.math.roundToInt

class WishFragment : BaseDiaFragment<FraWishMainBinding>(FraWishMainBinding::inflate) {

    /**
     * Every change to mMaterialsItem is followed by setList with that same list, so this adapter
     * mirrors it.
     */
    private var mMaterialsAdapter: MaterialsAdapter = MaterialsAdapter()
    /**
     * Target gift. It is set to the first gift by seqNo when the wish info arrives, then to
     * whichever page the gallery selects.
     */
    private var mWishItem: MaterialsGiftInfo? = null
    private val mViewModel by viewModels<WishVm>()
    /**
     * After initMaterialsData, the first entry is a placeholder with viewType 1 and default
     * fields; tapping it opens the package picker.
     */
    private val mMaterialsItem = arrayListOf<MaterialsGiftInfo>()
    private var mRoomId: String? = ""

    /**
     * Sums viewChoseNum times goldPrice over every entry. For example, 2 of price 50 plus 1 of
     * price 30 gives 130.
     */
    private fun culAllValue(): Int {
        var result = 0
        mMaterialsItem.forEach {
            result += it.viewChoseNum * it.goldPrice
        }
        return result
    }
    private val mWishAdapter: BaseQuickAdapter<MaterialsGiftInfo, BaseViewHolder> =
        object : BaseQuickAdapter<MaterialsGiftInfo, BaseViewHolder>(R.layout.item_wish_top) {

            // Width of one gallery cell. It is set when the adapter attaches, so convert can use
            // it: (screen width - 20dp) / 3, e.g. (1080 - 60) / 3 = 340 px at density 3.
            private var mItemWidth: Int = 0

            override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
                super.onAttachedToRecyclerView(recyclerView)
                mItemWidth = (ScreenUtil.screenWidth - ScreenUtil.dip2px(20F)) / 3
            }

            override fun convert(holder: BaseViewHolder, item: MaterialsGiftInfo) {
                holder.getView<View>(R.id.content_view).layoutParams.width =
                    mItemWidth
                holder.setText(R.id.title_text, item.giftName)
                    .setText(R.id.price_text, item.goldPrice.toString())
                holder.getView<ImageView>(R.id.image).loadNormalUrl(item.picUrl)
            }
        }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun clearEvent(event: WishClearEvent) {
        // Brings the list back to the placeholder alone and zeroes the progress bar, percentage
        // and value texts.
        initMaterialsData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun wishEvent(event: WishSelectEvent) {
        // Entries are matched by giftId. An existing entry only takes the new count; otherwise the
        // event's own object is appended.
        val index = mMaterialsItem.indexOfFirst { it.giftId == event.info.giftId }
        if (index != -1) {
            mMaterialsItem[index].viewChoseNum = event.info.viewChoseNum
        } else {
            mMaterialsItem.add(event.info)
        }
        mMaterialsAdapter.setList(mMaterialsItem)
        // The count includes the placeholder, so this fires once a fifth entry is present.
        if (mMaterialsItem.size > 4)
            showGuideTodayConfirm()
        binding.title.text = getString(R.string.wish_value, culAllValue().toString())
        // This is the only wishProgress call that passes true; removals and gallery changes pass
        // false.
        mViewModel.wishProgress(mMaterialsItem, mWishItem?.giftId.toString(),true)
    }


    override fun getWindowWidthAndHeight(): Pair<Int, Int> {
        return Pair(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun getWithStyle(): Boolean = true

    /**
     * The room id is kept for later: wish and WishResultFragment both receive it.
     */
    fun create(fragmentManager: FragmentManager, roomId: String?) {
        this.mRoomId = roomId
        this.show(fragmentManager)
    }

    private fun initRv() {
        mMaterialsAdapter.setOnItemClickListener { adapter, _, pos ->
            val item = adapter.getItem(pos) as MaterialsGiftInfo
            // Only the placeholder entry reacts to a plain tap. The picker is handed the live list
            // itself.
            if (item.viewType == 1) {
                val wishPackageFragment = WishPackageFragment()
                wishPackageFragment.show(childFragmentManager, mMaterialsItem)
            }
        }
        mMaterialsAdapter.setOnItemChildClickListener { adapter, view, pos ->
            val item = adapter.getItem(pos) as MaterialsGiftInfo
            when (view.id) {
                R.id.del_image -> {
                    // Removes by equality on the tapped item, then refreshes the list, title and
                    // progress in the same order as wishEvent.
                    mMaterialsItem.remove(item)
                    mMaterialsAdapter.setList(mMaterialsItem)
                    binding.title.text =
                        getString(R.string.wish_value, culAllValue().toString())
                    mViewModel.wishProgress(mMaterialsItem, mWishItem?.giftId.toString(),false)
                }
            }
        }
        binding.wishList.adapter = mMaterialsAdapter
        initMaterialsData()

        val mGalleryLayoutManager = GalleryLayoutManager(RecyclerView.HORIZONTAL)
        mGalleryLayoutManager.attach(binding.secondList)
        mGalleryLayoutManager.setCallbackInFling(true)
        // Scales and fades each page by its distance from the centre
        mGalleryLayoutManager.setItemTransformer { _, page: View, fraction: Float ->
            page.pivotX = page.width / 2f
            page.pivotY = page.height / 2f
            // The centred page has fraction 0, giving scale 1 and alpha 1. A page one slot away has
            // scale 0.8 and alpha 0.5.
            val scale = 1 - abs(fraction) * 0.2f
            page.scaleX = scale
            page.scaleY = scale
            page.alpha = 1 - abs(fraction) * 0.5f
            // Pages within half a slot of the centre get the higher elevation, so the centred page
            // draws over neighbours it overlaps.
            page.translationZ = if (abs(fraction) <= 0.5f) 10F else 5F
        }
        // Every new centred page replaces the target and asks for progress again with the current
        // materials.
        mGalleryLayoutManager.setOnItemSelectedListener { _, _, pos ->
            mWishItem = mWishAdapter.getItem(pos)
            mViewModel.wishProgress(mMaterialsItem, mWishItem?.giftId.toString(),false)

        }
        binding.secondList.layoutManager = mGalleryLayoutManager

        // Tapping a gallery cell scrolls it to the centre rather than selecting it directly.
        mWishAdapter.setOnItemClickListener { _, _, pos ->
            binding.secondList.smoothScrollToPosition(pos)
        }
        binding.secondList.adapter = mWishAdapter
    }

    /**
     * Order matters here: the texts and progress are reset before the list is rebuilt with only
     * the placeholder.
     */
    private fun initMaterialsData() {
        binding.loadingView.progress = 0
        binding.emptyText.text = getString(R.string.wish_proportion, "0%")
        binding.title.text = getString(R.string.wish_value, "0")
        mMaterialsItem.clear()
        val materialsGiftInfo = MaterialsGiftInfo().apply {
            viewType = 1
        }
        mMaterialsItem.add(materialsGiftInfo)
        mMaterialsAdapter.setList(mMaterialsItem)
    }


    override fun initViews(needStatusPadding: View?) {
        // initRv must run first, because it attaches the adapters that the observers below fill.
        initRv()

        binding.back.noMultiClick {
            dismissSafe()
        }

        binding.filter.noMultiClick {
            val wishRuleFragment = WishRuleFragment()
            wishRuleFragment.show(childFragmentManager)
        }

        binding.bottomTips.noMultiClick {
            val wishRecordFragment = WishRecordFragment()
            wishRecordFragment.show(childFragmentManager)
        }

        binding.topTips.noMultiClick {
            val wishAllRankingFragment = WishAllRankingFragment()
            wishAllRankingFragment.show(childFragmentManager)
        }

        binding.help.noMultiClick {
            // Submits only if some material has a giftId other than 0 and a target with a giftId
            // other than 0 is selected; otherwise it shows a hint.
            if (mMaterialsItem.filter { it.giftId != 0 }
                    .isNotEmpty() && mWishItem != null && mWishItem?.giftId != 0) {
                mViewModel.wish(
                    mMaterialsItem,
                    mWishItem?.giftId.toString(),
                    mRoomId
                )
            } else {
                toast(R.string.wish_null_materials_hint)
            }
        }

        observerKt(mViewModel.wishInfoData) {
            it.justSuccess {
                it?.let { item ->
                    val giftList = item.giftList.sortedBy { it.seqNo }
                    mWishAdapter.setList(giftList)
                    mWishItem = giftList.firstOrNull()
                }
            }
        }

        observerKt(mViewModel.wishData) {
            it.justSuccess {
                val wishResultFragment = WishResultFragment()
                // The result dialog receives the live materials list and the current target id,
                // not copies.
                wishResultFragment.show(childFragmentManager,it,mMaterialsItem,mWishItem?.giftId.toString(),mRoomId)
            }
        }

        observerKt(mViewModel.wishProcessData) {
            // Success and failure are handled separately. Rates are rounded to the nearest
            // integer, with null counted as 0. For example, 99.6 becomes 100 and opens no
            // confirmation, while 100.5 becomes 101 and calls showTodayConfirm.
            if (it.isSuccess){
                binding.emptyText.text = getString(R.string.wish_proportion, it.getOrNull()?.proportion)
                val progress = (it.getOrNull()?.rates?:0F).roundToInt()
                binding.loadingView.progress = progress
                if (progress > 100)
                    showTodayConfirm()
            }
            if (it.exceptionOrNull() != null){
                // On failure, the percentage text and bar fall back to 0, as in initMaterialsData.
                binding.emptyText.text = getString(R.string.wish_proportion, "0%")
                binding.loadingView.progress = 0
            }
        }

        // Loads the gift list for the gallery; its result arrives through the wishInfoData
        // observer above.
        mViewModel.wishInfo()
    }

    private fun showGuideTodayConfirm() {
        // This reads a stored timestamp; nothing in this class writes it. The guide opens when the
        // value is not positive or when DateTimeUtils reports it is on an earlier day than now.
        val wishGuideRem = AppInitializer.getLong("wishGuideRem")

        if (wishGuideRem <= 0 || DateTimeUtils.isEarlierDay(
                wishGuideRem,
                System.currentTimeMillis()
            )
        ){
            val wishGuideFragment = WishGuideFragment()
            wishGuideFragment.show(childFragmentManager)
        }
    }


    private fun showTodayConfirm() {
        val wishConfirmRem = AppInitializer.getLong("wishConfirmRem")
        if (wishConfirmRem <= 0 || DateTimeUtils.isEarlierDay(wishConfirmRem, System.currentTimeMillis())) {
            // Beyond the stored-day check, the confirmation also needs the view model's
            // wishTodayTip flag.
            if (mViewModel.wishTodayTip){
                val wishConfirmFragment = WishConfirmFragment()
                wishConfirmFragment.show(childFragmentManager)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The window is reached through the nullable dialog, so the bar colours are skipped when
        // there is no dialog.
        dialog?.window?.let {
            BarUtils.setStatusBarColor(it, ContextCompat.getColor(requireContext(), R.color.color_90000000))
            BarUtils.setNavBarColor(it, requireContext().getColor(R.color.color_FFFFFF))
        }
        super.onViewCreated(view, savedInstanceState)
    }
}
