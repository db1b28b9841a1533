/*
 * Shows a refreshable list of red-packet vouchers loaded from peachService and, on the selectable
 * page (position 0), lets the user choose one voucher whose threshold the entered amount meets.
 * The chosen voucher's id and discount live in mVoucherId and mSelectGold, start from the fragment
 * arguments, and are changed by both item taps and the automatic best-pick after each load.
 * Tapping actionText posts that pair as a RedPkgVoucherSelectEvent and finishes the host activity.
 * The arguments must come from newInstance, because initViews reads every field from them before
 * building the list.
 */
package com.sysaza.mobile.ui.room.game.redpkg

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.sysaza.base.core.eventbus.RedPkgVoucherSelectEvent
import com.sysaza.base.core.peachService
import com.sysaza.base.core.room.RedPkgVoucherBean
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.coroutine.catchNet
import com.sysaza.base.net.coroutine.onNetFailure
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseFragment
import com.sysaza.mobile.databinding.FragmentRedPkgVoucherBinding
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class RedPkgVoucherFragment :
    BaseFragment<FragmentRedPkgVoucherBinding>(FragmentRedPkgVoucherBinding::inflate) {
    companion object {
        private const val RED_PKG_POSITION = "red_pkg_position"
        const val RED_PKG_TYPE = "red_pkg_type"

        const val RED_PKG_VOUCHER_INPUT = "red_pkg_voucher_input"
        const val RED_PKG_VOUCHER_NUMBER = "red_pkg_voucher_number"
        const val RED_PKG_VOUCHER_ID = "red_pkg_voucher_id"

        /**
         * Packs all five values into the arguments Bundle; initViews reads them back under the
         * same keys.
         */
        @JvmStatic
        fun newInstance(
            position: Int, type: Int,
            inputNumber: Long, voucherNumber: Long, voucherId: Long
        ): RedPkgVoucherFragment {
            val args = Bundle()
            val fragment = RedPkgVoucherFragment()
            args.putInt(RED_PKG_POSITION, position)
            args.putInt(RED_PKG_TYPE, type)
            args.putLong(RED_PKG_VOUCHER_INPUT, inputNumber)
            args.putLong(RED_PKG_VOUCHER_NUMBER, voucherNumber)
            args.putLong(RED_PKG_VOUCHER_ID, voucherId)
            fragment.arguments = args
            return fragment
        }
    }

    private var mAdapter: RedPkgVoucherAdapter? = null
    private var mSelectGold: Long = 0
    private var mVoucherId: Long = 0
    /**
     * initViews overwrites this with the argument, which falls back to 0 when absent.
     */
    private var mPosition: Int = 1
    var mRedType: Int = 0
    var mInputNumber: Long = 0

    override fun initViews(view: View?) {
        mPosition = arguments?.getInt(RED_PKG_POSITION, 0) ?: 0
        mRedType = arguments?.getInt(RED_PKG_TYPE, 0) ?: 0

        mInputNumber = arguments?.getLong(RED_PKG_VOUCHER_INPUT, 0) ?: 0
        mSelectGold = arguments?.getLong(RED_PKG_VOUCHER_NUMBER, 0) ?: 0
        mVoucherId = arguments?.getLong(RED_PKG_VOUCHER_ID, 0) ?: 0

        mAdapter = RedPkgVoucherAdapter(mPosition, mRedType)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = mAdapter

        mAdapter?.apply {
            val empty = layoutInflater.inflate(R.layout.layout_empty_view, binding.recyclerView, false)
            setEmptyView(empty)
        }

        // Only page 0 allows selection; other pages hide the selection group and ignore taps.
        if (mPosition == 0) {
            mAdapter?.apply {
                setOnItemClickListener { _, _, position ->
                    val voucherAdapter = mAdapter ?: return@setOnItemClickListener
                    val list = voucherAdapter.data
                    if (position < 0 || position >= list.size) return@setOnItemClickListener
                    val item: RedPkgVoucherBean = list[position]
                    // A tap is ignored unless the voucher qualifies: threshold at most the input,
                    // no extend value, and a type equal to mRedType or 2. For example, threshold
                    // 500 with input 300 is rejected.
                    if (item.thresholdAmount > mInputNumber) return@setOnItemClickListener
                    val extend = item.extend
                    if (!extend.isNullOrEmpty()) return@setOnItemClickListener
                    if (item.type != mRedType && item.type != 2) return@setOnItemClickListener
                    // Tapping the already selected voucher clears the selection, so the event
                    // later carries id 0 and discount 0.
                    if (voucherAdapter.isSelect(position)) {
                        mVoucherId = 0
                        mSelectGold = 0
                        voucherAdapter.setSelectPosition(-1)
                        binding.titleText.text = "--"
                    } else {
                        mVoucherId = item.id.toLong()
                        mSelectGold = item.discountAmount
                        voucherAdapter.setSelectPosition(position)
                        binding.titleText.text = mSelectGold.toString()
                    }
                }
            }
        } else {
            binding.group.visibility = View.GONE
        }

        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener { request() }
        // Loads once on start and again on every pull-to-refresh.
        request()

        binding.actionText.setOnClickListener {
            // If nothing is selected, zeros are posted.
            EventBus.getDefault().post(RedPkgVoucherSelectEvent(mVoucherId, mSelectGold))
            activity?.finish()
        }
    }

    private fun request() {
        lifecycleScope.launch {
            flow {
                // The service page number is one-based, so position 0 requests page 1.
                val result = peachService.getVoucherList(mInputNumber, mPosition + 1, mRedType)
                // A non-success code becomes a BusinessException whose message is errmsg, or
                // message when errmsg is empty.
                if (result.code != ServiceResult.SUCCESS) throw BusinessException(
                    result.code,
                    if (TextUtils.isEmpty(result.errmsg)) result.message else result.errmsg
                )
                emit(Result.success(result.data))
            }.flowOn(Dispatchers.IO)
                .catchNet()
                .collect {
                    // Only a success result updates the list; failures go to onNetFailure. The
                    // refresh spinner is stopped either way.
                    if (it.isSuccess) {
                        val data = it.getOrNull()
                        binding.refreshLayout.finishRefresh()
                        // The best voucher is picked from the same data before it is handed to the
                        // adapter.
                        findVoucherPosition(data)
                        mAdapter?.setList(data)
                    }
                    it.onNetFailure(true)
                    binding.refreshLayout.finishRefresh()
                }
        }
    }

    /**
     * 计算面额最大的选中，可能为空
     */
    private fun findVoucherPosition(data: List<RedPkgVoucherBean>?) {
        // Auto-pick runs only with a positive input on page 0 and a non-empty list; otherwise the
        // selection taken from the arguments or an earlier tap stays.
        if (mInputNumber > 0 && mAdapter != null && mPosition == 0 && !data.isNullOrEmpty()) {
            // Uses the same rules as a tap, then keeps the largest discount. For example, with
            // input 1000 and vouchers (threshold 500, discount 50), (800, 80) and (1200, 200), the
            // third is excluded and the 80 voucher is picked.
            val find = data.filter {
                mInputNumber >= it.thresholdAmount
                        && (it.extend.isNullOrEmpty())
                        && (it.type == mRedType || it.type == 2)
            }.maxByOrNull { it.discountAmount }
            // When no voucher qualifies, the lookup falls back to id 0.
            val findId = find?.id ?: 0
            val index: Int = data.indexOfFirst { it.id == findId }
            if (index >= 0) {
                mVoucherId = findId.toLong()
                mSelectGold = find?.discountAmount ?: 0
                binding.titleText.text = mSelectGold.toString()
                mAdapter?.setSelectPosition(index, false)
            } else {
                mVoucherId = 0
                mSelectGold = 0
                binding.titleText.text = "--"
                mAdapter?.setSelectPosition(-1, false)
            }
        }
    }

}
