/*
 * Shows the gift rows of one wish record in a dialog. The two-argument show stores the record id
 * before the dialog is displayed. When the views are set up, initViews binds the adapter, observes
 * the view model's detail result and then requests that record's detail. A success fills the list,
 * and a failure empties it.
 */
package com.sysaza.mobile.ui.room.game.wish

import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysaza.base.core.wish.WishRecord
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.FraWishRecordDetailBinding
import com.sysaza.mobile.ui.room.game.wish.vm.WishVm
import com.sysaza.mobile.utils.ext.noMultiClick

class WishRecordDetailFragment :
    BaseDiaFragment<FraWishRecordDetailBinding>(FraWishRecordDetailBinding::inflate) {

    /**
     * Stays 0 unless the two-argument show sets it, because the detail request in initViews reads
     * this id.
     */
    private var mRecordId = 0
    private val mViewModel: WishVm by viewModels()
    private val mAdapter =
        object : BaseQuickAdapter<WishRecord, BaseViewHolder>(R.layout.item_wish_recode_detail, null) {
            override fun convert(holder: BaseViewHolder, item: WishRecord) {
                holder.setText(R.id.recordDetailGift, item.giftName)
                    .setText(R.id.recordDetailGiftNum, "${item.giftNum}")
                    .setText(R.id.recordDetailWaxNum, "${item.finishTotal}")
            }
        }

    override fun initViews(view: View?) {
        binding.secondImage.noMultiClick {
            dismissSafe()
        }
        binding.recordList.adapter = mAdapter
        observerKt(mViewModel.wishRecordDetailData) {
            it.onSuccess {
                mAdapter.setList(it)
            }
            // On failure the list is cleared rather than left holding rows from an earlier result.
            it.exceptionOrNull()?.run {
                mAdapter.setList(null)
            }
        }
        // The request is sent only after the observer is registered, so its result reaches the
        // adapter.
        mViewModel.wishRecordDetail(mRecordId)
    }

    fun show(fragmentManager: FragmentManager,recordId: Int){
        // The id must be stored before the dialog is shown, because initViews reads it when the
        // views are created.
        mRecordId = recordId
        this.show(fragmentManager)
    }

    override fun getWindowAnimationStyle(): Int = R.style.BackGroundDialogAnim
}
