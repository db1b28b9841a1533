/*
 * Shows the user's backpack gifts in a bottom dialog, lets them pick one gift and a quantity, and
 * posts the choice as a WishSelectEvent. The list passed to show() goes to the view model's
 * wishPkg, and the result arrives through the wishPkgData observer, which fills the adapter and
 * selects the gift at mIndex. For each gift, the amount left is userGiftPurseNum minus
 * viewChoseNum. The input filter, the badge and the +/- buttons all check against that amount.
 * Confirming adds mNum to the selected item's viewChoseNum before posting it.
 */
package com.sysaza.mobile.ui.room.game.wish

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysaza.base.core.eventbus.WishSelectEvent
import com.sysaza.base.core.wish.MaterialsGiftInfo
import com.sysaza.base.net.coroutine.onNetFailure
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.FraWishPackageBinding
import com.sysaza.mobile.ui.room.game.wish.vm.WishVm
import com.sysaza.mobile.utils.ext.loadNormalUrl
import com.sysaza.mobile.utils.ext.viewsClick

class WishPackageFragment : BaseDiaFragment<FraWishPackageBinding>(FraWishPackageBinding::inflate) {
    /**
     * Loads the gift list and publishes the outcome in wishPkgData.
     */
    private val mViewModel by viewModels<WishVm>()

    //当前选中的ITEM
    private var mIndex: Int = 0
    /**
     * The selected gift, taken from the loaded list; it stays null until the list arrives.
     */
    private var mItem: MaterialsGiftInfo? = null
    /**
     * The chosen quantity; it is set back to 1 whenever a different row is picked.
     */
    private var mNum: Int = 1
    /**
     * The gifts handed in by show(), passed unchanged to wishPkg.
     */
    private var mMaterialsItem = arrayListOf<MaterialsGiftInfo>()

    /**
     * 赠送
     */
    private val mAdapter = object : BaseQuickAdapter<MaterialsGiftInfo, BaseViewHolder>(
        R.layout.item_gift_list_layout
    ) {
        @SuppressLint("SetTextI18n")
        override fun convert(holder: BaseViewHolder, item: MaterialsGiftInfo) {
            // The badge shows what is left, e.g. 12 owned with 2 already chosen shows 10.
            holder.getView<ImageView>(R.id.mGiftPicIv).loadNormalUrl(item.picUrl)
            holder.setText(R.id.mGiftNameTv, item.giftName)
                .setText(R.id.mGiftPriceTv, item.goldPrice.toString())
                .setText(
                    R.id.mCountText,
                    (item.userGiftPurseNum - item.viewChoseNum).toString()
                )
            val giftNum = item.userGiftPurseNum - item.viewChoseNum
            // The badge text shrinks to 8sp above 99, so 150 uses 8sp and 99 keeps 10sp.
            var size = 10f
            if (giftNum > 99) {
                size = 8f
            }
            // The background switches only above 999, a separate threshold from the text size.
            val drawable = if (giftNum > 999) {
                ContextCompat.getDrawable(context, R.drawable.gift_num_bg)
            } else {
                ContextCompat.getDrawable(context, R.drawable.gift_num_bg_3)
            }
            holder.getView<TextView>(R.id.mCountText).background = drawable
            holder.getView<TextView>(R.id.mCountText).setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
            // Only the row at mIndex shows the selection mark, so the whole list is refreshed
            // after mIndex changes.
            holder.setVisible(R.id.mSelectIv, mIndex == holder.layoutPosition)
        }
    }


    /**
     * Hides the list and the confirm button and shows tvPrice in their place. Invisible rather
     * than gone, so the views keep their space.
     */
    private fun emptyUI() {
        binding.payList.isInvisible = true
        binding.cashBtn.isInvisible = true
        binding.tvPrice.isVisible = true
    }


    @SuppressLint("SetTextI18n")
    private fun initEt() {
        binding.count.setText("$mNum")//默认选中
        // Builds the text the edit would produce. If it exceeds what is left, the field is set to
        // that amount and the edit is dropped by returning "". With 5 left, typing 7 leaves 5.
        // Returning null keeps the edit as typed.
        binding.count.filters = arrayOf(
            InputFilter { source, start, end, dest, dstart, dend ->
                val num = dest.replaceRange(dstart, dend, source.subSequence(start, end))
                    .toString().toIntOrNull()
                // With no gift selected yet, the amount left is 0, so any positive entry is forced
                // to 0.
                val remaining =
                    (mItem?.userGiftPurseNum ?: 0) - (mItem?.viewChoseNum ?: 0)
                if (num != null && num > remaining) {
                    binding.count.setText("$remaining")
                    binding.count.setSelection(binding.count.text.length)
                    ""
                } else
                    null
            }
        )
        binding.count.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Empty or non-numeric text counts as 0.
                mNum = s.toString().toIntOrNull() ?: 0
                // The minus button works only above 1, and the plus button only below the amount
                // left.
                binding.tvTicket.isEnabled = mNum > 1
                val item = mAdapter.getItem(mIndex)
                binding.payTotal.isEnabled = mNum < item.userGiftPurseNum - item.viewChoseNum
                binding.count.setSelection(s.toString().length)
            }
        })
    }

    /**
     * 判断数量是否有为0的情况
     */
    @SuppressLint("SetTextI18n")
    private fun judgeZero() {
        // Puts 1 if anything is left, otherwise 0. setText runs the filter and watcher, which
        // update mNum.
        val count = mItem?.userGiftPurseNum ?: 0
        val countSend = mItem?.viewChoseNum ?: 0
        val remaining = count - countSend
        binding.count.setText(if (remaining > 0) "1" else "0")
    }

    override fun initViews(view: View?) {
        viewsClick(
            binding.back,
            binding.tvTicket,
            binding.count,
            binding.payTotal,
            binding.payBtn,
        ) {
            onClick(it)
        }
        emptyUI()
        // Tapping the current row does nothing. Any other row resets the quantity, moves the
        // selection and redraws the list.
        mAdapter.setOnItemClickListener { _, _, position ->
            if (position == mIndex) {
                return@setOnItemClickListener
            }
            mNum = 1
            mIndex = position
            mItem = mAdapter.getItem(mIndex)
            judgeZero()
            mAdapter.notifyDataSetChanged()
        }
        binding.payList.adapter = mAdapter
        initEt()
        //背包数据更新
        observerKt(mViewModel.wishPkgData) {
            it.onSuccess { list ->
                if (list.isNullOrEmpty()) {
                    emptyUI()
                } else {
                    mAdapter.setList(list)
                    // mIndex is kept as it was, so the same position is selected again after a
                    // reload.
                    mItem = list[mIndex]
                    judgeZero()
                    binding.payList.isInvisible = false
                    binding.cashBtn.isInvisible = false
                    binding.tvPrice.isVisible = false
                }
            }
            it.onNetFailure {
                toast(it.message)
                emptyUI()
            }
        }
        // Starts the load, and the observer above handles the result.
        mViewModel.wishPkg(mMaterialsItem)
    }

    fun onClick(v: View) {
        when (v.id) {

            binding.payTotal.id -> {
                // This checks mNum against the owned total, and the input filter then clamps the
                // shown text to what is left.
                if (mNum < (mItem?.userGiftPurseNum ?: 0)) {
                    mNum++
                    binding.count.setText("$mNum")
                }
            }

            binding.tvTicket.id -> {
                // Stops at 0, which payBtn rejects.
                if (mNum > 0) {
                    mNum--
                    binding.count.setText("$mNum")
                }
            }

            binding.payBtn.id -> {
                // A zero quantity shows a toast and leaves the dialog open.
                if (mNum <= 0) {
                    toast(R.string.str_wish_toast)
                    return
                }
                dismissSafe()
                mItem?.let {
                    // Changes the item in place, so later badges and limits already count this
                    // choice before the event carries it on.
                    it.viewChoseNum += mNum
                    postEvent(WishSelectEvent(it))
                }
            }

            binding.back.id -> dismissSafe()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the device dialog theme without a title bar.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_DeviceDefault_Dialog)
    }

    override fun getWindowAnimationStyle(): Int {
        return R.style.AnimBottom
    }

    fun show(
        childFragmentManager: FragmentManager,
        materialsItem: ArrayList<MaterialsGiftInfo>
    ) {
        // Stores the gifts before showing, so wishPkg receives them.
        mMaterialsItem = materialsItem
        show(childFragmentManager)
    }
}
