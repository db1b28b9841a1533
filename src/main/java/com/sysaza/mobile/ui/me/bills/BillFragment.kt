/*
 * Shows one paged bill list, chosen by the type in the fragment's arguments: received gifts, sent
 * gifts, recharges, or a separate recommend list. initViews picks the adapter, wires
 * pull-to-refresh and load-more to loadData, and then loads page 1. loadData works out the date
 * range from the filter and hands off to requestCommon or requestOther. Each of these fetches on
 * the IO dispatcher and applies the success or failure Result in its collector. mPage is the
 * shared cursor: refresh and filter confirm reset it to 1, load-more raises it, a failed later
 * page lowers it again, and a response for a page other than mPage is dropped.
 */
package com.sysaza.mobile.ui.me.bills

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.TimeUtils
import com.sysaza.base.core.bean.BillSelectorBean
import com.sysaza.base.core.gift.GiftRecordInfo
import com.sysaza.base.core.peachService
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.coroutine.catchNet
import com.sysaza.mobile.base.BaseFragment
import com.sysaza.mobile.databinding.FragmentBillBinding
import com.sysaza.mobile.utils.ext.addEmptyView
import com.sysaza.mobile.utils.ext.noMultiClick
import com.sysaza.mobile.view.DateTitleDecoration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * 账单Fragment
 * 用法：BillFragment.newInstance(BillFragment.TYPE_INCOME)
 */
class BillFragment : BaseFragment<FragmentBillBinding>(FragmentBillBinding::inflate) {

    /**
     * Holds one of the TYPE_* constants and decides both the adapter and the endpoint.
     */
    private var mType = 0
    /**
     * One-based page number sent to the server; the stale-response checks in both request methods
     * compare against it.
     */
    private var mPage = 1

    /**
     * Filter chosen in the dialog; null means no filter. loadData writes the resolved range back
     * into it.
     */
    private var mDateBean: BillSelectorBean? = null
    private var mCommonAdapter: BillAdapter? = null
    private var mOtherAdapter: RecommendAdapter? = null
    /**
     * Created on the first filter click and reused afterwards.
     */
    var dialog: BillSelectorDialog? = null

    override fun initViews(view: View?) {
        // Missing arguments fall back to 0, which is TYPE_INCOME.
        mType = arguments?.getInt(ENTER_TYPE) ?: 0
        //筛选
        binding.imageView.noMultiClick {
            showSelectDialog()
        }
        //下拉刷新
        binding.refreshLayout.setOnRefreshListener {
            // Restarting at page 1 makes the collector replace the rows instead of appending them.
            mPage = 1
            loadData()
        }
        //上拉加载更多
        binding.refreshLayout.setEnableLoadMore(false)
        // Any mType outside 0..3 sets no adapter, and loadData then sends no request.
        when (mType) {
            TYPE_RECOMMEND -> {
                binding.recyclerView.layoutManager = LinearLayoutManager(context)
                mOtherAdapter = RecommendAdapter().also { holder ->
                    holder.loadMoreModule.setOnLoadMoreListener {
                        mPage += 1
                        loadData()
                    }
                    binding.recyclerView.adapter = holder
                    holder.addEmptyView()
                }
                binding.contentLayout.visibility = View.GONE
            }
            in TYPE_INCOME..TYPE_CHARGE -> {
                binding.recyclerView.layoutManager = LinearLayoutManager(context)
                binding.recyclerView.addItemDecoration(
                    DateTitleDecoration(
                        DateTitleDecoration.TitleAttributes(context)
                    )
                )
                mCommonAdapter = BillAdapter(mType).also { holder ->
                    holder.loadMoreModule.setOnLoadMoreListener {
                        mPage += 1
                        loadData()
                    }
                    binding.recyclerView.adapter = holder
                    holder.addEmptyView()
                }
            }
        }
        mPage = 1
        loadData()
    }

    /**
     * Resolves the range from the filter. Start only (end 0) gives start..now; end only gives
     * 0..end; both set keeps both; no filter or both 0 gives 0..now.
     */
    fun loadData() {
        val endTime = System.currentTimeMillis()
        var start = 0L
        var end = endTime
        mDateBean?.let {
            if (it.dateStart > 0 && it.dateEnd == 0L) {
                start = it.dateStart
                end = endTime
            } else if (it.dateEnd > 0 && it.dateStart == 0L) {
                start = 0L
                end = it.dateEnd
            } else if (it.dateStart > 0 && it.dateEnd > 0) {
                start = it.dateStart
                end = it.dateEnd
            } else {
                start = 0L
                end = endTime
            }
        } ?: run {
            start = 0L
            end = endTime
        }
        // After the write-back, a later call sees both values set and keeps the stored end. So a
        // range that first resolved to "now" keeps that earlier timestamp on later page loads.
        mDateBean?.dateStart = start
        mDateBean?.dateEnd = end
        when (mType) {
            in TYPE_INCOME..TYPE_CHARGE -> {
                requestCommon(start, end)
            }
            TYPE_RECOMMEND -> {
                requestOther()
            }
        }
    }

    /**
     * Dates are formatted as day strings, so the time of day is dropped. A start of 0 formats as
     * the epoch day.
     */
    private fun requestCommon(mStart: Long, mEnd: Long) {
        val params = HashMap<String, String>()
        params["pageNum"] = mPage.toString()
        params["pageSize"] = "20"
        params["starTime"] = TimeUtils.millis2String(mStart, "yyyy-MM-dd")
        params["endTime"] = TimeUtils.millis2String(mEnd, "yyyy-MM-dd")
        // Each filter is sent only when set: a non-zero selection or a non-empty people input.
        mDateBean?.let {
            if (it.typeSel != 0) {
                params["coinType"] = it.typeSel.toString()
            }
            if (it.giftSel != 0) {
                params["giftType"] = it.giftSel.toString()
            }
            if (!TextUtils.isEmpty(it.peopleInput)) {
                params["erbanNo"] = it.peopleInput.toString()
            }
        }
        // Captured before launching so the collector can tell whether a refresh or another load
        // has replaced this request.
        val page = mPage
        lifecycleScope.launch {
            flow {
                val response = when (mType) {
                    TYPE_EXPENSE -> peachService.billSendGiftRecord(params) //送礼
                    TYPE_CHARGE -> peachService.billRechargeRecord(params) //充值
                    else -> peachService.billGetGiftRecord(params) //收礼
                }
                // A non-success code becomes a BusinessException that carries errmsg when it is
                // non-empty, otherwise message.
                if (response.code == ServiceResult.SUCCESS) {
                    emit(Result.success(response.data))
                } else {
                    throw BusinessException(
                        response.code,
                        if (!TextUtils.isEmpty(response.errmsg)) response.errmsg else response.message
                    )
                }
            }.flowOn(Dispatchers.IO)
                .catchNet()
                .collect {
                    // Example: page 2 is in flight and the user refreshes, so mPage becomes 1 and
                    // the page 2 response is ignored here. The page 1 response then finishes the
                    // refresh.
                    if (page != mPage) return@collect
                    if (it.isSuccess) {
                        val result = it.getOrNull()
                        val items: MutableList<GiftRecordInfo> = ArrayList()
                        // records is a list of maps that may hold nulls. The value lists of every
                        // map are joined in iteration order and empty lists are skipped, so the
                        // grouping keys are discarded.
                        result?.records?.let {
                            val map = ArrayList<List<GiftRecordInfo>>()
                            it.forEach { records -> records?.let { map.addAll(it.values) } }
                            map.filter { it.isNotEmpty() }.flatten().forEach { items.add(it) }
                        }
                        mCommonAdapter?.let {
                            // An empty later page ends load-more. An empty first page clears the
                            // list and also ends load-more.
                            if (mPage > 1) {
                                if (items.isNotEmpty()) {
                                    it.addData(items)
                                    it.loadMoreModule.loadMoreComplete()
                                } else {
                                    it.loadMoreModule.loadMoreEnd()
                                }
                            } else if (mPage == 1) {
                                if (items.isNotEmpty()) {
                                    it.setList(items)
                                } else {
                                    it.setList(null)
                                    it.loadMoreModule.loadMoreEnd()
                                }
                            }
                        }
                    }
                    // A failed later page steps the page back, marks load-more as failed and
                    // leaves the loaded rows in place. A failed first page clears the list.
                    if (it.exceptionOrNull() != null) {
                        mCommonAdapter?.let {
                            if (mPage > 1) {
                                mPage -= 1
                                it.loadMoreModule.loadMoreFail()
                            } else {
                                it.setList(null)
                                it.loadMoreModule.loadMoreComplete()
                            }
                        }
                    }
                    // Reached for every response that is not stale, success or failure, so the
                    // refresh spinner always stops.
                    binding.refreshLayout.finishRefresh()
                }
        }
    }

    /**
     * Sends the page and a fixed size of 20 directly; the date and selection filters are not used
     * here.
     */
    private fun requestOther() {
        val page = mPage
        lifecycleScope.launch {
            flow {
                val response = peachService.billOtherRecord(page, 20)
                if (response.code == ServiceResult.SUCCESS) {
                    emit(Result.success(response.data))
                } else {
                    throw BusinessException(
                        response.code,
                        if (!TextUtils.isEmpty(response.errmsg)) response.errmsg else response.message
                    )
                }
            }.flowOn(Dispatchers.IO)
                .catchNet()
                .collect {
                    // Same stale-page check as in requestCommon.
                    if (page != mPage) return@collect
                    if (it.isSuccess) {
                        val result = it.getOrNull()
                        mOtherAdapter?.let {
                            if (mPage > 1) {
                                // A null or empty result counts as no more data.
                                if (!result.isNullOrEmpty()) {
                                    it.addData(result)
                                    it.loadMoreModule.loadMoreComplete()
                                } else {
                                    it.loadMoreModule.loadMoreEnd()
                                }
                            } else if (mPage == 1) {
                                if (!result.isNullOrEmpty()) {
                                    it.setList(result)
                                } else {
                                    it.setList(null)
                                    it.loadMoreModule.loadMoreEnd()
                                }
                            }
                        }
                    }
                    // Failure handling matches requestCommon: a later page steps back and marks
                    // load-more failed, and the first page clears the list.
                    if (it.exceptionOrNull() != null) {
                        mOtherAdapter?.let {
                            if (mPage > 1) {
                                mPage -= 1
                                it.loadMoreModule.loadMoreFail()
                            } else {
                                it.setList(null)
                                it.loadMoreModule.loadMoreComplete()
                            }
                        }
                    }
                    binding.refreshLayout.finishRefresh()
                }
        }
    }

    private fun showSelectDialog() {
        // getInstance receives mType and mDateBean only at first creation; later filter changes
        // are not passed through this call again.
        if (dialog == null) {
            dialog = BillSelectorDialog.getInstance(mType, mDateBean)
        }
        dialog?.let {
            if (!it.isShowing(childFragmentManager)) {
                it.show(childFragmentManager)
            }
        }
        dialog?.let {
            // The listener is replaced on each open. Confirm resets to page 1, takes the new
            // filter (possibly null), dismisses the dialog and reloads.
            it.onSelectConfirmListener = (object : BillSelectorDialog.OnSelectConfirmListener {
                override fun onConfirm(selectorBean: BillSelectorBean?) {
                    mPage = 1
                    mDateBean = selectorBean
                    dialog?.dismissAllowingStateLoss()
                    loadData()
                }
            })
        }
    }

    companion object {
        const val ENTER_TYPE = "enterType"
        const val TYPE_EXPENSE = 1 //支出
        const val TYPE_INCOME = 0  //收入
        const val TYPE_CHARGE = 2  //充值
        const val TYPE_RECOMMEND = 3
        /**
         * Stores the type under ENTER_TYPE, which initViews reads back.
         */
        fun newInstance(type: Int):
                BillFragment{
            val billFragment = BillFragment()
            val bundle = Bundle().apply {
                putInt(ENTER_TYPE, type)
            }
            billFragment.arguments = bundle
            return billFragment
        }
    }

}
