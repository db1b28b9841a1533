/*
 * Shows a paged list of wish records in a dialog, fetched 20 at a time through WishVm and
 * delivered back through wishRecordData. request stores the page number in mPage before asking the
 * view model, and the observer reads mPage to decide whether a result replaces the list (page 1)
 * or is appended (later pages). Scrolling to the end asks for mPage + 1, and a failed later page
 * steps mPage back. Tapping a row's check view opens WishRecordDetailFragment, tagged with that
 * record's id.
 */
package com.sysaza.mobile.ui.room.game.wish

import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels

import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysaza.base.core.wish.WishRecord
import com.sysaza.base.net.coroutine.onNetFailure
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.FraWishRecordBinding
import com.sysaza.mobile.ui.room.game.wish.vm.WishVm
import com.sysaza.mobile.utils.ext.addCustomEmptyView
import com.sysaza.mobile.utils.ext.noMultiClick

class WishRecordFragment : BaseDiaFragment<FraWishRecordBinding>(FraWishRecordBinding::inflate) {

    private val mViewModel:WishVm by viewModels()
    /**
     * Shared by request and the observer, so it must hold the page just requested when its result
     * arrives.
     */
    private var mPage=1

    private val mAdapter
    = object : BaseQuickAdapter<WishRecord,BaseViewHolder>(R.layout.wish_log_item),LoadMoreModule{

        init {
            addChildClickViewIds(R.id.tvCheckTv)
        }

        override fun convert(holder: BaseViewHolder, item: WishRecord) {
            holder.setText(R.id.tvTimeTv,TimeUtils.millis2String(item.createTime, "MM-dd HH:mm"))
                .setText(R.id.tvDescTv,item.giftName)
                .setText(R.id.tvCheckTv,item.finishTotal.toString())
            val tvDesc = holder.getView<TextView>(R.id.tvDescTv)
            // A type of 1 gets one box drawable; any other value gets the other.
            val drawable = if (item.type == 1){
                R.drawable.wish_box_st_1_5
            }else{
                R.drawable.wish_box_st_1_3x
            }
            tvDesc.setCompoundDrawablesWithIntrinsicBounds(null,null, ContextCompat.getDrawable(tvDesc.context, drawable),null)
            // toInt drops any fractional pixels of the padding5 dimension.
            tvDesc.compoundDrawablePadding=tvDesc.resources.getDimension(R.dimen.padding5).toInt()

        }
    }

    private fun request(pageNum:Int){
        mPage=pageNum
        // The page size of 20 matches the size check on the first page below.
        mViewModel.wishRecord(mPage,20)
    }


    override fun initViews(view: View?) {
        binding.secondImage.noMultiClick {
            dismissSafe()
        }

        binding.recordList.adapter = mAdapter
        mAdapter.addCustomEmptyView(R.layout.view_empty_record)
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            request(mPage+1)
        }

        mAdapter.setOnItemChildClickListener { _, _, position ->
            WishRecordDetailFragment()
                .show(childFragmentManager,mAdapter.getItem(position).id)
        }

        observerKt(mViewModel.wishRecordData) {
            if (it.isSuccess) {
                val data = it.getOrNull()
                when{
                    mPage>1->{
                        if (data.isNullOrEmpty()) {
                            mAdapter.loadMoreModule.loadMoreEnd(true)
                        } else {
                            mAdapter.addData(data)
                            mAdapter.loadMoreModule.loadMoreComplete()
                        }
                    }
                    mPage==1->{
                        if (data.isNullOrEmpty()){
                            mAdapter.setList(null)
                            mAdapter.loadMoreModule.loadMoreEnd(true)
                        }else{
                            mAdapter.setList(data)
                            // A first page of 20 rows keeps load-more on; a first page of 15 turns
                            // it off, so no second page is asked for.
                            mAdapter.loadMoreModule.isEnableLoadMore = data.size >= 20
                        }
                    }
                }
            }

            it.onNetFailure { e ->
                if (mPage > 1) {
                    mAdapter.loadMoreModule.loadMoreFail()
                    // Rolls the page back so the next load-more asks for the failed page again,
                    // e.g. a failed page 3 leaves mPage at 2.
                    mPage--
                } else {
                    // A first-page failure shows the message and leaves the list empty.
                    toast(e.message)
                    mAdapter.setList(null)
                    mAdapter.loadMoreModule.loadMoreComplete()
                }
            }
        }

        // Runs after the observer is registered.
        request(mPage)
    }


    override fun getWindowAnimationStyle()= R.style.RightFromRight
}
